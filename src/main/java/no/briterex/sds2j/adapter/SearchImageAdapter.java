/*
 * Shows each DataModel's img as a single image cell. It implements LoadMoreModule so the list can
 * ask for more items when it reaches the end.
 */
package no.briterex.sds2j.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zjx.hsufdhdsbhj.R;

import no.briterex.sds2j.entity.DataModel;

public class SearchImageAdapter extends BaseQuickAdapter<DataModel, BaseViewHolder> implements LoadMoreModule {

    public SearchImageAdapter() {
        super(R.layout.item_search_image);
    }

    @Override
    protected void convert(BaseViewHolder holder, DataModel data) {
        // The placeholder covers the cell until the image loads, so a recycled cell doesn't show
        // the earlier item's image.
        Glide.with(getContext()).load(data.img).placeholder(R.mipmap.ic_empty).into((ImageView) holder.findView(R.id.img));
    }
}
