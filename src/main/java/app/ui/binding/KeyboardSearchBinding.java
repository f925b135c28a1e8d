/*
 * Wraps an already inflated search-keyboard layout. bind takes its root, finds the voice search
 * button, the keyboard view, the keyboard container and the search text, and returns them as final
 * fields. Only bind is offered, so the caller must inflate the layout itself and pass its root,
 * which has to be a ConstraintLayout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bravoqd.qd.R;
import com.welbera.androidiptv.views.IconView;
import com.welbera.androidiptv.views.KeyboardView;

import androidx.viewbinding.ViewBindings;

public final class KeyboardSearchBinding {
    private final ConstraintLayout rootView;

    public final IconView btnVoiceSearch;

    public final KeyboardView keyboard;

    public final FrameLayout keyboardLayout;

    public final TextView txtSearch;

    private KeyboardSearchBinding(ConstraintLayout rootView, IconView btnVoiceSearch,
            KeyboardView keyboard, FrameLayout keyboardLayout, TextView txtSearch) {
        this.rootView = rootView;
        this.btnVoiceSearch = btnVoiceSearch;
        this.keyboard = keyboard;
        this.keyboardLayout = keyboardLayout;
        this.txtSearch = txtSearch;
    }

    @NonNull
    public static KeyboardSearchBinding bind(@NonNull View rootView) {
        // Looks up each child view in turn; the first missing one is reported by its id.
        int id;
        // The four lookups run in field order. The first null ends the block with id naming that
        // view, and no instance is created.
        missingId: {
            id = R.id.btn_voice_search;
            IconView btnVoiceSearch = (IconView) ViewBindings.findChildViewById(rootView, id);
            if (btnVoiceSearch == null) {
                break missingId;
            }

            id = R.id.keyboard;
            KeyboardView keyboard = (KeyboardView) ViewBindings.findChildViewById(rootView, id);
            if (keyboard == null) {
                break missingId;
            }

            id = R.id.keyboard_layout;
            FrameLayout keyboardLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (keyboardLayout == null) {
                break missingId;
            }

            id = R.id.txt_search;
            TextView txtSearch = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (txtSearch == null) {
                break missingId;
            }

            // The root cast comes last, so a missing child is reported before a wrong root type
            // would raise ClassCastException.
            return new KeyboardSearchBinding((ConstraintLayout) rootView, btnVoiceSearch, keyboard,
                    keyboardLayout, txtSearch);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
