/*
 * Keeps the draft sticker's text in step with the input box: on every change the full current text
 * goes to TextFragment.stickerView.setText, while the before and after callbacks do nothing.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

final class StickerTextWatcher implements TextWatcher {
    StickerTextWatcher(TextFragment textFragment) {

    }

    @Override
    public final void afterTextChanged(Editable s) {
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count,
                                        int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before,
                                    int count) {
        TextFragment.stickerView.setText(String.valueOf(s.toString()));
    }
}
