/*
 * Shows a price filter row with a title, a right-aligned summary label and a RangeBar beneath.
 * When the bar reports a range, PriceRange classifies it. A full range shows the label in the
 * regular font and normal color, and a narrower one uses the semi-bold font and primary color. The
 * label text and thumb state are updated, then the listener is told, if one is set. rangeAll
 * remembers the last classification so setEnabled can restore the right label color.
 */
package com.valdadex.valdadex.screens.results.refine.components;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import com.evdelix.toolkit.object.WR;
import com.evdelix.toolkit.view.layout.ParamBuilder;
import com.valdadex.valdadex.R;
import com.valdadex.valdadex.screens.results.refine.components.slider.PriceRange;
import com.valdadex.valdadex.screens.results.refine.components.slider.RangeBar;

public class PriceRangeRow extends RelativeLayout {

  private WR<OnPriceRangeChangedListener> listener = new WR<>();

  public interface OnPriceRangeChangedListener {
    void onPriceRangeChangedListener(int from, int to);
  }

  private RangeBar priceRangeBar;
  private TextView priceLabel;
  /**
   * Starts true to match the initial label text, which shows all prices.
   */
  private boolean rangeAll = true;
  /**
   * Field initializers run after the superclass constructor, so resources and theme are already
   * available here.
   */
  private final int appText =
      ResourcesCompat.getColor(getResources(), R.color.appText, getContext().getTheme());
  private final int appTextSecondary =
      ResourcesCompat.getColor(getResources(), R.color.appTextSecondary, getContext().getTheme());
  private final int appTextPrimary =
      ResourcesCompat.getColor(getResources(), R.color.appTextPrimary, getContext().getTheme());

  public PriceRangeRow(Context context) {
    super(context);
    setBackgroundColor(
        ResourcesCompat.getColor(getResources(), R.color.appBackground, getContext().getTheme()));

    TextView label = new TextView(context);
    label.setTextSize(16);
    label.setTextColor(appText);
    label.setGravity(Gravity.CENTER_VERTICAL);
    label.setEllipsize(TextUtils.TruncateAt.END);
    label.setSingleLine(true);
    label.setText(R.string.filter_price_title);

    addView(label, ParamBuilder.rel().filled().marginTop(10).marginLeft(10).build());

    priceLabel = new TextView(context);
    priceLabel.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
    priceLabel.setTextColor(appText);
    priceLabel.setTypeface(ResourcesCompat.getFont(getContext(), R.font.inter_regular));
    priceLabel.setTextSize(14);
    priceLabel.setText(R.string.filter_price_all);

    addView(priceLabel, ParamBuilder.rel().filled().marginRight(30).marginTop(10).build());

    priceRangeBar = new RangeBar(context);
    priceRangeBar.setBarHeight(10);
    priceRangeBar.setOnRangeChangedListener((from, to) -> {
      PriceRange.RangeState state = PriceRange.getState(from, to);
      boolean all = state == PriceRange.RangeState.all;
      rangeAll = all;
      priceLabel.setTextColor(all ? appText : appTextPrimary);
      priceLabel.setTypeface(ResourcesCompat.getFont(getContext(), all ? R.font.inter_regular : R.font.inter_semi_bold));
      priceLabel.setText(PriceRange.getPriceRangeString(from, to));

      // Thumb appearance follows the same classification as the label.
      priceRangeBar.setThumbsSelected(state);

      OnPriceRangeChangedListener listener = this.listener.get();
      if (listener != null) {
        listener.onPriceRangeChangedListener(from, to);
      }
    });

    addView(priceRangeBar,
        ParamBuilder.rel().of(LayoutParams.MATCH_PARENT, 50).margin(10).below(label).build());

  }

  @Override
  public void setEnabled(boolean enabled) {
    // Disabled uses the secondary color; on re-enable the color depends on whether the last range
    // covered all prices. The bar is faded to 40% when disabled.
    priceLabel.setTextColor(enabled ? (rangeAll ? appText : appTextPrimary) : appTextSecondary);
    priceRangeBar.setEnabled(enabled);
    priceRangeBar.setAlpha(enabled ? 1 : 0.4f);
  }

  public void setPriceRangeChangedListener(OnPriceRangeChangedListener listener) {
    this.listener.set(listener);
  }

  public void setPriceRange(PriceRange priceRange) {
    priceRangeBar.setPriceRange(priceRange.getFromPrice(), priceRange.getToPrice());
  }

}
