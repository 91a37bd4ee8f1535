/*
 * Extends the share dialog with an invitation code: its Builder keeps the parent's options, swaps
 * in a layout with a code field and, after the parent builds, writes the code into that field.
 */
package com.pelravan.view;

import android.content.Context;
import android.widget.TextView;

import com.pelravan.R;
import com.pelravan.ui.BaseActivity;

/**
 * 邀请好友弹窗：与分享弹窗相同，图片上多显示邀请码
 */
public class InvitedDialog extends ShareDialog {

    public InvitedDialog(Context context) {
        super(context);
    }

    public static class Builder extends ShareDialog.Builder {
        private String invitedCode;

        public Builder(Context context) {
            super(context);
        }

        public Builder setInvitedCode(String invitedCode) {
            this.invitedCode = invitedCode;
            return this;
        }

        /**
         * These overrides only narrow the return type, so a chain can still reach setInvitedCode
         * after calling a parent setter.
         */
        @Override
        public Builder setBgUrl(String bgUrl) {
            super.setBgUrl(bgUrl);
            return this;
        }

        @Override
        public Builder setCodeUrl(String codeUrl) {
            super.setCodeUrl(codeUrl);
            return this;
        }

        @Override
        public Builder withHandler(BaseActivity activity) {
            super.withHandler(activity);
            return this;
        }

        @Override
        public Builder setOnSheetItemClickListener(OnSheetItemClickListener listener) {
            super.setOnSheetItemClickListener(listener);
            return this;
        }

        @Override
        protected ShareDialog createDialog(Context context) {
            return new InvitedDialog(context);
        }

        @Override
        protected int getLayoutId() {
            // This layout must contain invitedCodeTv, since build sets its text without a null
            // check.
            return R.layout.dialog_invite;
        }

        @Override
        public InvitedDialog build() {
            InvitedDialog dialog = (InvitedDialog) super.build();
            TextView invitedCodeTv = dialog.findViewById(R.id.invitedCodeTv);
            invitedCodeTv.setText(invitedCode);
            return dialog;
        }
    }
}
