/*
 * Holds chat messages for a RecyclerView, sorted by Chat's own ordering, and fades rows by their
 * distance from the first visible row. setChatList replaces the list, and addChatList merges in
 * chats whose chatSeq is not already present. Both sort afterwards, so position 0 is the first
 * chat in that order and the last position is the last one. The scrolling owner reports the
 * visible range through updateViewAlpha, and every row is rebound when the first visible position
 * changes. MESSAGE and QUESTION chats use the user layout, with QUESTION also showing the question
 * marker; any other type uses the reply layout.
 */
package kr.co.lorribex.myasiatv.shopping.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kr.co.lorribex.myasiatv.R;
import kr.co.lorribex.myasiatv.shopping.model.response.Chat;

public class ChatAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final String TAG = "ChatAdapter";

    private Context mContext;
    /**
     * Starts empty, so the getters and the count work before any data arrives.
     */
    private List<Chat> mChatList = new ArrayList<>();
    private OnItemClickListener mListener;
    private int mVisibleCount;

    /**
     * The caller's list becomes the adapter's list and is sorted in place. Later calls to
     * addChatList add to that same list.
     */
    public void setChatList(List<Chat> chatList) {
        mChatList = chatList;
        Collections.sort(mChatList);
    }

    // No row is known to be first until the list reports one, so a first report of row 0 counts.
    private int mFirstVisiblePosition = -1;

    public interface OnItemClickListener {
        void onClickChatView();
    }

    public ChatAdapter(OnItemClickListener listener) {
        mListener = listener;
    }

    /**
     * Returns null when the list is empty.
     */
    public Chat getLastChatItem() {
        if(mChatList.isEmpty())
            return null;

        return mChatList.get(mChatList.size()-1);
    }

    /**
     * Returns 0 both for an empty list and for a list with one chat, so callers cannot tell the
     * two apart by this value.
     */
    public int getLastChatPosition() {
        if(mChatList.isEmpty())
            return 0;

        return mChatList.size()-1;
    }

    /**
     * When the list is empty, every incoming chat is added without a duplicate check, and the
     * method returns true even if nothing was passed in. Otherwise, for a list holding seqs A and
     * B, an input of B and C adds only C, re-sorts, and returns true.
     */
    public boolean addChatList(List<Chat> chatList) {
        boolean isChanged = false;

        if(mChatList.isEmpty()) {
            mChatList.addAll(chatList);
            Collections.sort(mChatList);
            return true;
        }

        for(Chat chat : chatList) {
            if(!contains(chat)) {
                mChatList.add(chat);
                isChanged = true;
            }
        }

        if(isChanged)
            Collections.sort(mChatList);

        return isChanged;
    }

    /**
     * Matches on chatSeq alone, scanning the whole list. Each call to addChatList therefore costs
     * one scan per incoming chat.
     */
    public boolean contains(Chat target) {
        for(Chat chat : mChatList)
            if(chat.getChatSeq().equals(target.getChatSeq()))
                return true;

        return false;
    }

    /**
     * Returns an empty string when there are no chats. Otherwise it returns the seq of the first
     * chat in sort order.
     */
    public String getTopMostChatSeq() {
        if(mChatList.isEmpty())
            return "";
        return mChatList.get(0).getChatSeq();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.lb_chat_view, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        try {
            Chat item = mChatList.get(position);

            // The alpha grows with the distance from the first visible row and stays between 0.55
            // and 1.0. For example, with 10 rows visible, offset 2 gives 0.55 and offset 8 gives
            // 0.85. A count of 0 (one row visible, or none reported yet) divides by 1.
            float alpha = Math.max(0.5f,  (float)(position - mFirstVisiblePosition) / Math.max(mVisibleCount, 1)) + 0.05f;
            // Rows far below the visible range are capped here. For example, offset 12 with 10
            // rows visible gives 1.25, which becomes 1.0.
            alpha = Math.min(1.0f, alpha);

            ((MyViewHolder)holder).mdLayout.setVisibility(View.GONE);
            ((MyViewHolder)holder).userLayout.setVisibility(View.GONE);
            ((MyViewHolder)holder).mdLayout.setAlpha(alpha);
            ((MyViewHolder)holder).userLayout.setAlpha(alpha);

            // Both layouts were hidden just above because holders are recycled and keep the
            // previous row's visibility. Each branch then shows exactly one layout.
            if(item.getChatType() == Chat.ChatType.MESSAGE) {
                ((MyViewHolder)holder).userLayout.setVisibility(View.VISIBLE);
                ((MyViewHolder)holder).chatQuestion.setVisibility(View.GONE);
                ((MyViewHolder)holder).userName.setText(item.getNickName());
                ((MyViewHolder)holder).userText.setText(item.getChatText());
            }
            else if(item.getChatType() == Chat.ChatType.QUESTION) {
                ((MyViewHolder)holder).userLayout.setVisibility(View.VISIBLE);
                ((MyViewHolder)holder).chatQuestion.setVisibility(View.VISIBLE);
                ((MyViewHolder)holder).userName.setText(item.getNickName());
                ((MyViewHolder)holder).userText.setText(item.getChatText());
            }
            else {
                ((MyViewHolder)holder).mdLayout.setVisibility(View.VISIBLE);
                ((MyViewHolder)holder).mdText.setText(item.getChatText());
            }
        }
        catch(Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return mChatList.size();
    }

    /**
     * Only a change in the first position triggers a refresh; a change in the last position alone
     * is ignored. For example, first 3 and last 13 store a count of 10 and rebind every row.
     */
    public void updateViewAlpha(int firstVisiblePosition, int lastVisiblePosition) {
        if(firstVisiblePosition != mFirstVisiblePosition) {
            mFirstVisiblePosition = firstVisiblePosition;
            mVisibleCount = lastVisiblePosition - firstVisiblePosition;
            notifyDataSetChanged();
        }
    }


    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView chatQuestion;
        TextView userName;
        TextView userText;
        TextView mdText;
        View userLayout;
        View mdLayout;

        MyViewHolder(View v) {
            super(v);
            this.chatQuestion = v.findViewById(R.id.chat_question);
            this.userName = v.findViewById(R.id.chat_user);
            this.userText = v.findViewById(R.id.chat_text);
            this.mdText = v.findViewById(R.id.md_reply_text);
            this.userLayout = v.findViewById(R.id.chat_user_layout);
            this.mdLayout = v.findViewById(R.id.chat_md_layout);

            // A tap anywhere on a row calls the listener, which receives no chat or position.
            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mListener.onClickChatView();
                }
            });
        }
    }
}
