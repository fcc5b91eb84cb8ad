/*
 * Builds one product row from the contentlistitem layout, with an image, a title, the current and
 * original price, the inventory text, the end date and up to three badges. The constructor fills
 * every view in a single pass, then adds the layout as the only child at full width. str carries
 * the badge flags as a comma-separated string and also decides whether frame_gone is shown. Dp2Px
 * and Px2Dp are standalone unit helpers and do not touch the row.
 */
package com.example.bigkewei.custom;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.bigkewei.R;
import com.example.bigkewei.imagecache.ImageLoader;

import java.text.DecimalFormat;

public class ContentListItem extends RelativeLayout {
    private LinearLayout mRelativeLayout;
    //销售活动所在layout
    private LinearLayout ly_addline;
    //控制降价价格layout隐藏和显示
    private FrameLayout frame_price;
    //控制团购icon隐藏layout
    private FrameLayout frame_gone;
    private ImageLoader il;
    public TextView tv_title;
    public TextView tv_price;
    public TextView tv_activityEndTime;
    public TextView tv_activityPrice;
    public TextView tv_save;
    private ImageView imv1;
    private ImageView imv2;
    private ImageView imv3;
    private ImageView imageview;
    private Button tv_addshoppingcart;
    private Context mContext;

    public ContentListItem(Context context) {
        super(context);
    }

    /**
     * In str, a "1" at part 0 sets imv1 to the qiang drawable, at part 1 sets imv2 and shows
     * frame_price, and at part 2 sets imv3. So "1,0,1" sets imv1 and imv3 only.
     */
    public ContentListItem(Context context, String str, String pic, String title, String depict,
                           String activityEndTime, String discount, Double activityPrice, Double price, String inventory) {
        super(context);
        mContext = context;
        mRelativeLayout = (LinearLayout) (LayoutInflater.from(mContext).inflate(R.layout.contentlistitem, null));
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(0, 0, 0, 0);
        imv1 = (ImageView) mRelativeLayout.findViewById(R.id.imv1);
        imv2 = (ImageView) mRelativeLayout.findViewById(R.id.imv2);
        imv3 = (ImageView) mRelativeLayout.findViewById(R.id.imv3);

        frame_gone = (FrameLayout) mRelativeLayout.findViewById(R.id.frame_gone);
        ly_addline = (LinearLayout) mRelativeLayout.findViewById(R.id.ly_addline);
        frame_price = (FrameLayout) mRelativeLayout.findViewById(R.id.frame_price);
        imageview = (ImageView) mRelativeLayout.findViewById(R.id.imageview);
        tv_title = (TextView) mRelativeLayout.findViewById(R.id.tv_title);
        tv_price = (TextView) mRelativeLayout.findViewById(R.id.tv_price);
        tv_activityPrice = (TextView) mRelativeLayout.findViewById(R.id.tv_activityPrice);
        tv_save = (TextView) mRelativeLayout.findViewById(R.id.tv_save);
        tv_addshoppingcart = (Button) mRelativeLayout.findViewById(R.id.tv_addshoppingcart);

        // A null or empty str hides the whole frame_gone area.
        if (TextUtils.isEmpty(str)) {
            frame_gone.setVisibility(View.GONE);
        }

        // Formats to exactly two decimals with at least one integer digit, so 5 becomes "5.00" and
        // 0.5 becomes "0.50".
        DecimalFormat df = new DecimalFormat("########0.00");
        // If either price is null, neither price view gets text, and both keep what the layout
        // gives them.
        if (activityPrice != null && price != null) {
            // Double.equals compares the values. Equal prices hide the original; otherwise, for
            // price 20 and activity price 15, "¥20.00" shows struck through beside "¥15.00".
            if (activityPrice.equals(price)) {//判断是否降价
                tv_price.setVisibility(View.GONE);
            } else {
                tv_price.setText("¥" + df.format(price));
                // The OR keeps the paint's existing flags while adding strike-through.
                tv_price.getPaint().setFlags(tv_price.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            }

            tv_activityPrice.setText("¥" + df.format(activityPrice));
        }
        tv_save.setText(inventory);

        tv_activityEndTime = (TextView) mRelativeLayout.findViewById(R.id.tv_activityEndTime);
        if (il == null)
            il = new ImageLoader(mContext);
        // Badges are set only when str contains a comma. Parts 0 to 2 are then read, so str must
        // have at least three comma-separated parts.
        if (!TextUtils.isEmpty(str) && str.indexOf(",") != -1) {
            String[] strr = str.split(",");
            if (strr[0].equals("1"))
                imv1.setImageResource(R.drawable.qiang);
            if (strr[1].equals("1")) {
                imv2.setImageResource(R.drawable.goods_list_state_jiangs);
                // frame_price is made visible only here; otherwise it keeps the visibility set in
                // the layout.
                frame_price.setVisibility(View.VISIBLE);
            }
            if (strr[2].equals("1"))
                imv3.setImageResource(R.drawable.zeng);
        }
        Log.d("pic", pic + "===");
        il.DisplayImage(pic, imageview);
        tv_title.setText(title);
        // The end-date label is set only when activityEndTime is non-empty; otherwise the layout's
        // text stays.
        if (!TextUtils.isEmpty(activityEndTime) && activityEndTime.length() > 0) {
            tv_activityEndTime.setText("活动截止日期:" + activityEndTime);
        }
        addView(mRelativeLayout, layoutParams);
    }

    /**
     * Converts dp to pixels by multiplying by the screen density and adding 0.5 before truncating,
     * to round: 3dp at density 1.5 gives 4.5 + 0.5 = 5px.
     */
    public int Dp2Px(Context context, float dp) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }

    /**
     * Inverse of Dp2Px with the same rounding: 5px at density 1.5 gives 3.33 + 0.5, truncated to
     * 3dp.
     */
    public int Px2Dp(Context context, float px) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (px / scale + 0.5f);
    }

}
