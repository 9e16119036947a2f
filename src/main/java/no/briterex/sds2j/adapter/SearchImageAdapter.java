package no.briterex.sds2j.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zjx.hsufdhdsbhj.R;

import no.briterex.sds2j.entity.DataModel;

public class SearchImageAdapter extends f.b.a.c.a.a<DataModel, BaseViewHolder> implements f.b.a.c.a.f.d_2 {

    public SearchImageAdapter() {
        super(R.layout.item_search_image);
    }

    /**
     * Only the img view is set from the model, using data.img. Nothing else in the row comes from
     * the model.
     */
    @Override
    protected void j(BaseViewHolder holder, DataModel data) {
        Glide.with(q()).load(data.img).U(R.mipmap.ic_empty).into((ImageView) holder.findView(R.id.img));
    }
}
