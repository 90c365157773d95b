/*
 * Extends an edit text so that a host can observe pastes and soft-keyboard key events.
 * onCreateInputConnection wraps the keyboard's connection in WiseInputConnection, which reports
 * multi-character commits to the paste listener and turns a single-character backward deletion
 * into a DEL key event. That connection passes every key event it sends to the soft key listener
 * before forwarding it. A paste chosen from the context menu is handled in onTextContextMenuItem:
 * when a paste listener is set, the clipboard's first text goes to the listener instead of into
 * the field.
 */
package com.brimerio.ghy.bq.myview.codeview;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;

public class WiseEditText extends AppCompatEditText {

    /**
     * When null, context-menu pastes insert text normally and commits are not reported.
     */
    public OnPasteListener pasteListener;
    /**
     * Called only from WiseInputConnection.sendKeyEvent, before the event is forwarded; its return
     * value is ignored, so it cannot stop the event.
     */
    public OnKeyListener softKeyListener;

    public WiseEditText(Context context) {
        super(context);
    }

    public WiseEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public WiseEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public interface OnPasteListener{
        public void onPaste(String text);
    }

    public void setOnPasteListener(OnPasteListener listener){
        this.pasteListener = listener;
    }

    public void setSoftKeyListener(OnKeyListener softKeyListener) {
        this.softKeyListener = softKeyListener;
    }

    public class WiseInputConnection extends InputConnectionWrapper{
        public WiseInputConnection(InputConnection target, boolean mutable) {
            super(target, mutable);
        }

        @Override
        public boolean commitText(CharSequence text, int newCursorPosition) {
            if(pasteListener!=null){
                // Any commit longer than one character counts as a paste, so a keyboard committing
                // a whole word or suggestion also triggers the listener; the text is committed in
                // every case.
                if(text!=null && text.length()>1){
                    pasteListener.onPaste(text.toString());
                    return super.commitText(text, newCursorPosition);
                }
            }
            return super.commitText(text, newCursorPosition);
        }

        /**
         * 将向前删除一个字符转换为 KeyEvent.KEYCODE_DEL 按键事件发送
         */
        @Override
        public boolean deleteSurroundingText(int beforeLength, int afterLength) {
            // Only one-before, zero-after deletion is converted, which lets the soft key listener
            // see a backspace as KEYCODE_DEL; only a key-down event is sent, and wider deletions
            // go straight to the target.
            if(beforeLength==1&&afterLength==0){
                return sendKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN,KeyEvent.KEYCODE_DEL));
            }
            return super.deleteSurroundingText(beforeLength, afterLength);
        }

        @Override
        public boolean sendKeyEvent(KeyEvent event) {
            if(softKeyListener!=null){
                softKeyListener.onKey(WiseEditText.this,event.getKeyCode(),event);
            }
            return super.sendKeyEvent(event);
        }
    }


    @Override
    @Nullable
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        // mutable true allows the wrapped target to be replaced later through setTarget.
        return new WiseInputConnection(super.onCreateInputConnection(outAttrs), true);
    }


    @Override
    public boolean onTextContextMenuItem(int id) {
        Log.e("WiseEditText","onTextContextMenuItem id = "+id);
        // Without a paste listener, or for any other menu item, the default handling below
        // applies.
        if (id == android.R.id.paste && pasteListener!=null) {

            ClipboardManager cmb = (ClipboardManager)getContext().getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData cd = cmb.getPrimaryClip();

            // An empty clipboard, or a first item with no text, falls through to the default
            // paste.
            if(cd!=null && cd.getItemCount()>0){
                CharSequence clipText = cd.getItemAt(0).getText();
                if(clipText!=null){
                    String text = clipText.toString();
                    pasteListener.onPaste(text.toString());
                    // Returning true marks the item handled, so the framework does not also paste;
                    // the clipboard text reaches only the listener.
                    return true;
                }
            }
        }
        return super.onTextContextMenuItem(id);
    }
}
