/*
 * Fills each article row from a DataModel: Glide loads the image, and the title and description
 * are set as text.
 */
package no.briterex.sds2j.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zjx.hsufdhdsbhj.R;

import no.briterex.sds2j.entity.DataModel;

public class ArticleAdapter extends BaseQuickAdapter<DataModel, BaseViewHolder> {

    public ArticleAdapter() {
        super(R.layout.item_article1);
    }

    @Override
    protected void convert(BaseViewHolder holder, DataModel data) {
        // The placeholder shows until Glide finishes loading, so a reused row doesn't keep showing
        // the previous item's image in the meantime.
        Glide.with(getContext()).load(data.getImg()).placeholder(R.mipmap.ic_empty).into((ImageView) holder.getView(R.id.img));
        holder.setText(R.id.title, data.getTitle());
        holder.setText(R.id.des, data.getDes());
    }
}
