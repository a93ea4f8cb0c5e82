/*
 * Maps each stream state to a string resource id, which getTextId returns so screens can show the
 * state's label.
 */
package kr.co.lorribex.myasiatv.shopping.model;

import kr.co.lorribex.myasiatv.R;

public enum StreamType {
    LIVE(R.string.live_text),
    LIVE_PREPARE(R.string.live_prepare_text),
    LIVE_FINISH(R.string.live_finish),
    LIVE_REVIEW(R.string.live_review_text);

    private int textId;

    public int getTextId() {
        return textId;
    }

    StreamType(int textId) {
        this.textId = textId;
    }
}
