/*
 * Bottom-anchored share sheet that shows a QR code over an optional remote background image and
 * hands a snapshot of that area to a listener when one of four actions is tapped. Builder.build
 * inflates the layout, loads the background with Picasso on the given activity's UI thread, draws
 * the QR code, wires the buttons and sets the content view, which also records the root view that
 * both animations run on. show() then slides and fades that root in, and dismiss() plays the
 * reverse animation and closes the window only once it ends.
 */
package com.pelravan.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelravan.R;
import com.pelravan.ui.BaseActivity;
import com.pelravan.utils.BitmapUtil;
import com.pelravan.utils.QMUIDisplayHelper;
import com.pelravan.utils.ZXingUtils;
import com.squareup.picasso.Picasso;

/**
 * 用户微信分享
 */
public class ShareDialog extends Dialog {

    /**
     * Root of the content, recorded by both setContentView overrides; the show and dismiss
     * animations run on it, so content must be set before show() or dismiss() is called.
     */
    private View mView;
    /**
     * True while the exit animation runs; dismiss() returns early when it is set, so one exit
     * animation is not started on top of another.
     */
    private boolean mIsAnimating = false;


    public ShareDialog(Context context) {
        super(context, R.style.CommonDialogStyle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        // Width is the full screen width and height wraps the content, with the window pinned to
        // the bottom centre, so the sheet spans the screen edge to edge at the bottom.
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        wl.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        wl.width = QMUIDisplayHelper.getScreenWidth(getContext());

        window.setAttributes(wl);
        // Dialog.cancel() ends in dismiss(), so a tap outside also goes through the animated
        // dismiss below.
        setCanceledOnTouchOutside(true);
    }

    @Override
    public void setContentView(int layoutResID) {
        // Inflates with a null parent so the layout's root becomes mView before the base class
        // receives it.
        super.setContentView(mView = LayoutInflater.from(getContext()).inflate(layoutResID, null));
    }


    @Override
    public void setContentView(View view) {
        mView = view;
        super.setContentView(view);
    }

    @Override
    public void show() {
        // The base show() runs first so the view is attached before the enter animation starts on
        // it.
        super.show();
        animShow();
    }

    @Override
    public void dismiss() {
        // The real Dialog.dismiss happens later, in the end callback of animDismiss; calls that
        // arrive while the exit animation runs are dropped.
        if (mIsAnimating) {
            return;
        } else {
            animDismiss();
        }
    }


    /**
     * 包含动画的关闭退出方法
     */
    private void animDismiss() {

        // Exit animation: slides the content down by 100% of its own height while alpha goes from
        // 1 to 0, both over 200 ms with one shared decelerate interpolator. Example: a 600 px tall
        // sheet ends 600 px lower and fully transparent.
        TranslateAnimation translateAnimation = new TranslateAnimation(
                Animation.ABSOLUTE, 0,
                Animation.ABSOLUTE, 0,
                Animation.ABSOLUTE, 0,
                Animation.RELATIVE_TO_SELF, 1);

        AlphaAnimation alphaAnimation = new AlphaAnimation(1,0);

        AnimationSet animationSet = new AnimationSet(true);
        animationSet.addAnimation(translateAnimation);
        animationSet.addAnimation(alphaAnimation);
        animationSet.setInterpolator(new DecelerateInterpolator());
        animationSet.setDuration(200);
        // Holds the content at its final hidden state after the animation ends, so it does not
        // jump back into place before the window goes away.
        animationSet.setFillAfter(true);


        animationSet.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                mIsAnimating = true;
            }


            @Override
            public void onAnimationRepeat(Animation animation) {
                //do nothing
            }


            @Override
            public void onAnimationEnd(Animation animation) {
                mIsAnimating = false;
                // The real close is posted to the view's message queue, so it runs after this
                // callback returns; any exception from the base dismiss is caught and only
                // printed.
                mView.post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            ShareDialog.super.dismiss();
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                });

            }
        });
        mView.startAnimation(animationSet);
    }


    private void animShow() {

        // Enter animation, the mirror of the exit: it starts one own-height below and fully
        // transparent and ends in place and opaque after 200 ms. mIsAnimating is not set here, so
        // a dismiss() during the entrance starts the exit animation at once.
        TranslateAnimation translateAnimation = new TranslateAnimation(
                Animation.ABSOLUTE, 0,
                Animation.ABSOLUTE, 0,
                Animation.RELATIVE_TO_SELF, 1,
                Animation.ABSOLUTE, 0);

        AlphaAnimation alphaAnimation = new AlphaAnimation(0, 1);

        AnimationSet animationSet = new AnimationSet(true);
        animationSet.addAnimation(translateAnimation);
        animationSet.addAnimation(alphaAnimation);
        animationSet.setInterpolator(new DecelerateInterpolator());
        animationSet.setDuration(200);
        animationSet.setFillAfter(true);

        mView.startAnimation(animationSet);
    }

    /**
     * 获取截屏图片
     */
    public static Bitmap getBitmap(Context context, View view) {
        // Delegates to BitmapUtil to render the given view; the builder passes imageLayout, so the
        // listener receives the QR and background area as it was drawn.
        return BitmapUtil.loadBitmapFromView(view);
    }


    /**
     * Assembles a ShareDialog: the setters store the background URL, the QR content, the activity
     * used for UI-thread loading and the click listener, and build() turns them into a configured
     * dialog.
     */
    public static class Builder {
        private Context mContext;
        private ShareDialog mDialog;
        private OnSheetItemClickListener mOnSheetItemClickListener;
        private ImageView codeIv;
        private TextView savePhoto;
        private TextView cancelTv;
        private TextView shareFriend;
        private TextView shareWxCircle;
        private TextView copyLink;
        /**
         * Text encoded into the QR code by build().
         */
        private String codeUrl;
        /**
         * build() calls isEmpty() on this value, so it must be set before build(); an empty string
         * skips background loading.
         */
        private String bgUrl;
        /**
         * Needed by build() only when bgUrl is non-empty, to run the Picasso load on its UI
         * thread.
         */
        private BaseActivity activity;
        private ImageView image;
        private RelativeLayout imageLayout;

        public Builder(Context context) {
            mContext = context;
        }


        /**
         * 设置背景图像
         */
        public Builder setBgUrl(String bgUrl) {
            this.bgUrl = bgUrl;
            return this;
        }


        /**
         * 分享二维码
         */
        public Builder setCodeUrl(String codeUrl) {
            this.codeUrl = codeUrl;
            return this;
        }

        /**
         * 设置用于在主线程加载背景图的页面
         */
        public Builder withHandler(BaseActivity activity) {
            this.activity = activity;
            return this;
        }


        /**
         * 设置条目点击监听
         */
        public Builder setOnSheetItemClickListener(OnSheetItemClickListener listener) {
            this.mOnSheetItemClickListener = listener;
            return this;
        }


        /**
         * Hook for subclasses to supply a different ShareDialog type; build() calls it before
         * inflating anything.
         */
        protected ShareDialog createDialog(Context context) {
            return new ShareDialog(context);
        }

        /**
         * Hook for subclasses to swap the layout; a replacement must still contain every view id
         * that build() looks up.
         */
        protected int getLayoutId() {
            return R.layout.dialog_share;
        }

        /**
         * Each call creates a new dialog and rebinds every view field to it, so the click handlers
         * act on the most recently built dialog.
         */
        public ShareDialog build() {
            mDialog = createDialog(mContext);

            View layout = View.inflate(mContext, getLayoutId(), null);
            codeIv = layout.findViewById(R.id.codeIv);
            image = layout.findViewById(R.id.image);


            // The background is loaded only for a non-empty URL; the load is handed to the
            // activity's UI thread and fills the image asynchronously.
            if (!bgUrl.isEmpty()) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Picasso.get()
                                .load(bgUrl)
                                .into(image);
                    }
                });
            }

            //生成二维码
            Bitmap bitmap = ZXingUtils.createQRImage(codeUrl, 200, 200);
            // The QR bitmap is set synchronously during build(), unlike the background image.
            codeIv.setImageBitmap(bitmap);


            savePhoto = layout.findViewById(R.id.savePhoto);
            // Each action follows the same steps: start the animated dismiss, snapshot
            // imageLayout, then call the listener with the dialog, the snapshot and an index.
            // imageLayout is assigned after this listener is registered but before any tap can
            // arrive, since taps come only after build() returns. The listener must be set before
            // any tap.
            savePhoto.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // This only starts the exit animation; the snapshot below is taken while the
                    // view is still attached.
                    mDialog.dismiss();

                    //执行截屏方法
                    Bitmap bitmap = getBitmap(mContext, imageLayout);

                    mOnSheetItemClickListener.onClick(mDialog, bitmap, 0);
                }
            });

            //界面结点
            imageLayout = layout.findViewById(R.id.imageLayout);

            cancelTv = layout.findViewById(R.id.cancelTv);
            // Cancel closes with the animation and does not call the listener.
            cancelTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mDialog.dismiss();
                }
            });

            shareFriend = layout.findViewById(R.id.shareFriend);
            shareFriend.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mDialog.dismiss();

                    //执行截屏方法
                    Bitmap bitmap = getBitmap(mContext, imageLayout);

                    mOnSheetItemClickListener.onClick(mDialog, bitmap, 1);

                }
            });

            shareWxCircle = layout.findViewById(R.id.shareWxCircle);
            shareWxCircle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mDialog.dismiss();

                    //执行截屏方法
                    Bitmap bitmap = getBitmap(mContext, imageLayout);
                    mOnSheetItemClickListener.onClick(mDialog, bitmap, 2);



                }
            });
            copyLink = layout.findViewById(R.id.copyLink);
            copyLink.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mDialog.dismiss();

                    //执行截屏方法
                    Bitmap bitmap = getBitmap(mContext, imageLayout);


                    mOnSheetItemClickListener.onClick(mDialog, bitmap, 3);
                }
            });

            // Goes through the overridden setContentView(View), which stores layout as the
            // animated root; before this line show() would have no view to animate.
            mDialog.setContentView(layout);
            return mDialog;
        }
    }



    /**
     * Plain pair of a label and an image string with getters and setters.
     */
    public static class BaseItem {

        private String label;
        private String img;

        public BaseItem(String label, String img) {
            this.label = label;
            this.img = img;
        }

        public String getLabel() {
            return label;
        }

        public void setLabel(String label) {
            this.label = label;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }
    }


    /**
     * index identifies the tapped action: 0 savePhoto, 1 shareFriend, 2 shareWxCircle, 3 copyLink;
     * bitmap is the imageLayout snapshot taken at tap time.
     */
    public interface OnSheetItemClickListener {
        public void onClick(ShareDialog dialog, Bitmap bitmap, int index);
    }
}
