// Stand-in for the PagerSlidingTabStrip library (com.astuetz.viewpager.extensions): the build of it that this
// code was written for, with these setters, isn't published. A small working tab strip: one tab for each page
// of the pager (its icon when the adapter is a TabIconProvider, else its title), a tap selects the page, and an
// indicator under the selected tab follows the pager.
package com.astuetz.viewpager.extensions;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meldelix.matching.TabIconProvider;

/**
 * Draws a one-pixel divider at the right edge of each tab but the last, inset by dividerPadding at
 * top and bottom. Once an indicator drawable is set, it slides that indicator between the current
 * tab and the next by the pager's scroll offset: with tabs spanning 0–100 and 100–300 and an
 * offset of 0.5, the indicator spans 50–200. The tab background, padding and second-tab expansion
 * are read only when setViewPager builds the tabs, so they must be set before it; the indicator
 * and divider setters redraw at once. No tab is scrolled into view.
 */
public class PagerSlidingTabStrip extends HorizontalScrollView {

    private final LinearLayout tabs;
    private final Paint dividerPaint = new Paint();
    private ViewPager pager;
    private int position;
    private float positionOffset;
    private Drawable indicator;
    private int indicatorHeight = 8;
    private int indicatorBottomMargin;
    private int dividerPadding = 12;
    private int tabBackgroundColor;
    private int tabPaddingLeftRight = 24;
    private boolean secondShouldExpand;
    private int secondExpandedTabSize;

    public PagerSlidingTabStrip(Context context) {
        this(context, null);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFillViewport(true);
        setWillNotDraw(false);
        tabs = new LinearLayout(context);
        tabs.setOrientation(LinearLayout.HORIZONTAL);
        addView(tabs, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        dividerPaint.setStrokeWidth(1);
    }

    public void setViewPager(ViewPager viewPager) {
        pager = viewPager;
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrolled(int page, float offset, int offsetPixels) {
                position = page;
                positionOffset = offset;
                invalidate();
            }

            @Override
            public void onPageSelected(int page) {
                position = page;
                positionOffset = 0;
                invalidate();
            }
        });
        position = pager.getCurrentItem();
        buildTabs();
    }

    private void buildTabs() {
        tabs.removeAllViews();
        PagerAdapter adapter = pager.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            View tab;
            if (adapter instanceof TabIconProvider) {
                ImageButton icon = new ImageButton(getContext());
                icon.setImageResource(((TabIconProvider) adapter).getPageIconResId(i));
                tab = icon;
            } else {
                TextView title = new TextView(getContext());
                title.setText(adapter.getPageTitle(i));
                title.setGravity(Gravity.CENTER);
                tab = title;
            }
            final int page = i;
            tab.setFocusable(true);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    pager.setCurrentItem(page);
                }
            });
            tab.setBackgroundColor(tabBackgroundColor);
            tab.setPadding(tabPaddingLeftRight, 0, tabPaddingLeftRight, 0);
            boolean expanded = secondShouldExpand && i == 1;
            tabs.addView(tab, new LinearLayout.LayoutParams(
                    expanded ? secondExpandedTabSize : LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (tabs.getChildCount() == 0) {
            return;
        }
        int height = getHeight();
        for (int i = 0; i < tabs.getChildCount() - 1; i++) {
            float x = tabs.getChildAt(i).getRight();
            canvas.drawLine(x, dividerPadding, x, height - dividerPadding, dividerPaint);
        }
        if (indicator == null) {
            return;
        }
        View current = tabs.getChildAt(Math.min(position, tabs.getChildCount() - 1));
        float left = current.getLeft();
        float right = current.getRight();
        if (positionOffset > 0 && position < tabs.getChildCount() - 1) {
            View next = tabs.getChildAt(position + 1);
            left += (next.getLeft() - left) * positionOffset;
            right += (next.getRight() - right) * positionOffset;
        }
        int bottom = height - indicatorBottomMargin;
        indicator.setBounds((int) left, bottom - indicatorHeight, (int) right, bottom);
        indicator.draw(canvas);
    }

    public void setSecondExpandedTabSize(int size) {
        secondExpandedTabSize = size;
    }

    public void setSecondShouldExpand(boolean expand) {
        secondShouldExpand = expand;
    }

    public void setIndicatorDrawableResource(int resId) {
        indicator = getResources().getDrawable(resId);
        invalidate();
    }

    public void setIndicatorBottomMargin(int margin) {
        indicatorBottomMargin = margin;
        invalidate();
    }

    public void setIndicatorHeight(int height) {
        indicatorHeight = height;
        invalidate();
    }

    public void setDividerPadding(int padding) {
        dividerPadding = padding;
        invalidate();
    }

    public void setDividerColor(int color) {
        dividerPaint.setColor(color);
        invalidate();
    }

    /** The tabs' background colour. */
    public void setTabBackground(int color) {
        tabBackgroundColor = color;
    }

    public void setTabPaddingLeftRight(int padding) {
        tabPaddingLeftRight = padding;
    }
}
