/*
 * Shows a list of text entries for one category chosen by the caller, and copies an entry's text
 * when its copy button is tapped. start puts the category string into the intent, and initView
 * reads it back, uses it as the title, wires up the adapter and then schedules the load. Loading
 * is split into two posts on the top bar's message queue. The first post picks a list from
 * ChatModel by matching the category string exactly, and the second hands that list to the
 * adapter. A category that matches no case leaves the empty starting list, so no rows are shown.
 */
package no.briterex.sds2j.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.zjx.hsufdhdsbhj.R;

import java.util.ArrayList;
import java.util.List;

import no.briterex.sds2j.App;
import no.briterex.sds2j.ad.AdActivity;
import no.briterex.sds2j.adapter.ChatAdapter;
import no.briterex.sds2j.entity.ChatModel;

public class ChatActivity extends AdActivity {
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.topBar)
    QMUITopBarLayout topBar;
    private ChatAdapter adapter;
    private String type;
    /**
     * Starts as an empty list so submitChatList always has a non-null list, even when no case
     * matches; loadChatsByType replaces it with the chosen list.
     */
    private List<ChatModel> chatModels = new ArrayList<>();

    private void onBackClick(View view) {
        finish();
    }

    /**
     * The extra key must match the key that initView reads back.
     */
    public static void start(Context context, String type) {
        Intent intent = new Intent(context, ChatActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_chat;
    }

    @Override
    protected void initView() {
        topBar.addLeftBackImageButton().setOnClickListener(v -> onBackClick(v));
        rv.setLayoutManager(new LinearLayoutManager(context));
        // type has to be read before setTitle and scheduleLoad, because both use it.
        type = getIntent().getStringExtra("type");
        adapter = new ChatAdapter();
        rv.setAdapter(adapter);
        // Registers the copy view id so taps on it reach the child click listener below; child
        // views not registered here don't trigger it.
        adapter.addChildClickViewIds(R.id.copy);
        adapter.setOnItemChildClickListener(this::copyChatText);

        topBar.setTitle(type);
        scheduleLoad();
    }

    /**
     * position is the tapped row's adapter position. The item is read from the field adapter, not
     * from the parameter of the same name, and its des text is passed to App's copyText.
     */
    private void copyChatText(BaseQuickAdapter adapter, View view, int position) {
        ChatModel chatModel = this.adapter.getItem(position);
        App.getInstance().copyText(chatModel.des);
    }

    private void submitChatList() {
        adapter.setList(chatModels);
    }

    private void scheduleLoad() {
        // Posting defers the load until after the current UI work, for example until initView has
        // returned.
        topBar.post(() -> loadChatsByType());
    }


    private void loadChatsByType() {
        // Each case matches the whole string exactly and maps one category to one ChatModel list.
        // This code runs on the main thread because it was posted through topBar.
        switch (type) {
            case "生活分享":
                chatModels = ChatModel.getType30();
                break;
            case "开场惯例":
                chatModels = ChatModel.getType15();
                break;
            case "哄人话术":
                chatModels = ChatModel.getType26();
                break;
            case "恋爱话术":
                chatModels = ChatModel.getType16();
                break;
            case "间接开场":
                chatModels = ChatModel.getType13();
                break;
            case "情感链接":
                chatModels = ChatModel.getType35();
                break;
            case "风趣自然":
                chatModels = ChatModel.getType42();
                break;
            case "兴趣共鸣":
                chatModels = ChatModel.getType10();
                break;
            case "场景开场":
                chatModels = ChatModel.getType14();
                break;
            case "预期建立":
                chatModels = ChatModel.getType24();
                break;
            case "模糊邀约":
                chatModels = ChatModel.getType22();
                break;
            case "邀约话术":
                chatModels = ChatModel.getType20();
                break;
            case "聊天框架":
                chatModels = ChatModel.getType34();
                break;
            case "高情商话术":
                chatModels = ChatModel.getType11();
                break;
            case "直白开场":
                chatModels = ChatModel.getType12();
                break;
            case "速约模版":
                chatModels = ChatModel.getType23();
                break;
            case "浪漫碰面":
                chatModels = ChatModel.getType21();
                break;
            case "聊天话题":
                chatModels = ChatModel.getType31();
                break;
            case "聊天模板":
                chatModels = ChatModel.getType33();
                break;
            case "情绪波动":
                chatModels = ChatModel.getType40();
                break;
            case "幽默聊天":
                chatModels = ChatModel.getType32();
                break;
            case "每日一句":
                chatModels = ChatModel.getType17();
                break;
            case "情话":
                chatModels = ChatModel.getType25();
                break;
            default:
                break;
        }
        // Posted again so the adapter update runs as its own step on the UI queue, after the list
        // has been chosen.
        topBar.post(() -> submitChatList());
    }
}
