/*
 * Renders Video1Model rows, each with a cover image, a title and a background taken in turn from
 * eight fixed drawables. The list is passed in through the constructor rather than set later.
 * convert picks the background from the row's layout position modulo 8, so the backgrounds repeat
 * every eight rows.
 */
package no.briterex.sds2j.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zjx.hsufdhdsbhj.R;

import java.util.List;

import no.briterex.sds2j.entity.Video1Model;

public class VideoAdapter extends BaseQuickAdapter<Video1Model, BaseViewHolder> {

    public VideoAdapter(List<Video1Model> data) {
        // The passed list becomes the adapter's data from the start, so no separate setList call
        // is needed for the first display.
        super(R.layout.item_video2,data);
    }

    @Override
    protected void convert(BaseViewHolder holder, Video1Model data) {
        // The cover comes from the model's img, with a placeholder shown until it loads.
        Glide.with(getContext()).load(data.img).placeholder(R.mipmap.ic_empty).into((ImageView) holder.findView(R.id.img));

        // Example: position 0 gets story_img1, position 7 gets story_img8, position 8 wraps back
        // to story_img1, and position 13 gives 13 % 8 = 5, which is story_img6. For any position
        // of 0 or more, the remainder is 0 to 7, so one case matches.
        switch (holder.getLayoutPosition() % 8) {
            case 0:
                Glide.with(getContext()).load(R.mipmap.story_img1).placeholder(R.mipmap.ic_empty).into((ImageView) holder.findView(R.id.bg));
                break;
            case 1:
                Glide.with(getContext()).load(R.mipmap.story_img2).placeholder(R.mipmap.ic_empty).into((ImageView) holder.findView(R.id.bg));
                break;
            case 2:
                Glide.with(getContext()).load(R.mipmap.story_img3).placeholder(R.mipmap.ic_empty).into((ImageView) holder.findView(R.id.bg));
                break;
            case 3:
                Glide.with(getContext()).load(R.mipmap.story_img4).placeholder(R.mipmap.ic_empty).into((ImageView) holder.findView(R.id.bg));
                break;
            case 4:
                Glide.with(getContext()).load(R.mipmap.story_img5).placeholder(R.mipmap.ic_empty).into((ImageView) holder.findView(R.id.bg));
                break;
            case 5:
                Glide.with(getContext()).load(R.mipmap.story_img6).placeholder(R.mipmap.ic_empty).into((ImageView) holder.findView(R.id.bg));
                break;
            case 6:
                Glide.with(getContext()).load(R.mipmap.story_img7).placeholder(R.mipmap.ic_empty).into((ImageView) holder.findView(R.id.bg));
                break;
            case 7:
                Glide.with(getContext()).load(R.mipmap.story_img8).placeholder(R.mipmap.ic_empty).into((ImageView) holder.findView(R.id.bg));
                break;
        }

        // The title is set after the images so every row gets its text whatever background was
        // chosen.
        holder.setText(R.id.title, data.title);
    }
}
