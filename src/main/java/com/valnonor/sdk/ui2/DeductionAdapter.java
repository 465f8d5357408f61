/*
 * Fills list rows for coupon entries, showing game, amount, minimum spend and validity, and marks
 * each as usable, unusable or claimable. Rows are recycled: a row is inflated once, its child
 * views are cached in a DeductionViewHolder stored as the view tag, and later calls reuse that
 * holder. A mode of 2 switches every row to the claim display.
 */
package com.valnonor.sdk.ui2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valnonor.sdk.domain.DeductionInfo.DataBean;
import com.valnonor.sdk.util.MResource;

import java.util.ArrayList;
import java.util.List;

public class DeductionAdapter extends BaseAdapter {
	/**
	 * Replaced by the constructor's list, which is held by reference and read on each getCount and
	 * getView.
	 */
	private List<DataBean> items = new ArrayList<DataBean>();
	private Context context;
	private int mode;
	public DeductionAdapter(Context context, List<DataBean> items, int mode) {
        this.items = items;
        this.context = context;
        this.mode = mode;
    }
	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position index itself, not the DataBean.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup viewGroup) {
		DeductionViewHolder viewHolder = null;
		if (view == null) {
			view = LayoutInflater.from(context).inflate(MResource.getIdByName(context, "layout", "valnonor_deduction_layout"), null);
			viewHolder = new DeductionViewHolder(this);
			viewHolder.gameName = (TextView) view.findViewById(MResource.getIdByName(context, "id", "deduction_gamename"));
			viewHolder.money = (TextView) view.findViewById(MResource.getIdByName(context, "id", "deduction_money"));
			viewHolder.conditions = (TextView) view.findViewById(MResource.getIdByName(context, "id", "deduction_conditions"));
			viewHolder.time = (TextView) view.findViewById(MResource.getIdByName(context, "id", "deduction_time"));
			viewHolder.useState = (TextView) view.findViewById(MResource.getIdByName(context, "id", "deduction_use"));
			viewHolder.layout = (LinearLayout) view.findViewById(MResource.getIdByName(context,"id","valnonor_deduction_left"));
			viewHolder.selectImage = (ImageView) view.findViewById(MResource.getIdByName(context,"id","select_image"));
			view.setTag(viewHolder);
		} else {
			viewHolder = (DeductionViewHolder) view.getTag();
		}
		// The prefixes read "applicable game", "usable when spending at least X yuan" and
		// "validity".
		viewHolder.gameName.setText("适用游戏：" + items.get(position).getGamename());
		viewHolder.money.setText(items.get(position).getCoupon_money() + "");
		viewHolder.conditions.setText("使用条件：满" + items.get(position).getPay_money() + "元可用");
		viewHolder.time.setText("有效期：" + items.get(position).getAv_time());

		// An av of "1" means usable: the select image shows and the state reads usable. Any other
		// value, including null, hides the image and reads unusable.
		if ("1".equals(items.get(position).getAv())){
			viewHolder.selectImage.setVisibility(View.VISIBLE);
			viewHolder.layout.setSelected(true);
			viewHolder.useState.setText("可用");
		}else {
			viewHolder.selectImage.setVisibility(View.GONE);
			viewHolder.useState.setText("不可用");
			viewHolder.layout.setSelected(true);
		}
		// A select of "0" shows the unchecked icon and any other value shows the selected icon;
		// the icon is visible only on usable rows.
		if (items.get(position).getSelect().equals("0")){
			viewHolder.selectImage.setImageResource(MResource.getIdByName(context,"drawable","recharge_unchecked"));
		}else {
			viewHolder.selectImage.setImageResource(MResource.getIdByName(context,"drawable","recharge_selection2"));
		}

		// Sets the row's final selected state from av, overriding the branch above.
		if ("1".equals(items.get(position).getAv())){
			viewHolder.layout.setSelected(true);
		}else {
			viewHolder.layout.setSelected(false);
		}

		// Overrides everything above: for example, a row with av "0" ends up reading claimable,
		// with no select image and the layout selected.
		if (mode == 2) {
			viewHolder.useState.setText("可领取");
			viewHolder.selectImage.setVisibility(View.GONE);
			viewHolder.layout.setSelected(true);
		}
		return view;
	}
}
