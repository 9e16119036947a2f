/*
 * Fills each chat row with the entry's des text; the copy button in the row is wired up by
 * ChatActivity.
 */
package no.briterex.sds2j.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zjx.hsufdhdsbhj.R;

import no.briterex.sds2j.entity.ChatModel;

public class ChatAdapter extends BaseQuickAdapter<ChatModel, BaseViewHolder> {

    public ChatAdapter() {
        super(R.layout.item_chat);
    }

    @Override
    protected void convert(BaseViewHolder holder, ChatModel data) {
        holder.setText(R.id.des, data.des);
    }
}
