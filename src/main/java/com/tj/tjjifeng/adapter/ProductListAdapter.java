/*
 * Binds Product items into cells showing a picture, name, price and remaining count. Taps report
 * the view and position, and getItem lets the owner turn that position back into a Product with
 * bounds checking. The list is shared by reference with the owning screen, which fills it and
 * notifies the adapter.
 */
package com.tj.tjjifeng.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tj.tjbase.utils.gilde.GlideUtils;
import com.tj.tjjifeng.R;
import com.tj.tjjifeng.bean.Product;

import java.util.List;

/**
 * 商品网格：图、名称、积分价、剩余数
 */
public class ProductListAdapter extends RecyclerView.Adapter<ProductListAdapter.ViewHolder> {
    private final List<Product> list;
    private OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public ProductListAdapter(List<Product> list) {
        this.list = list;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Returns null for a null list or an out-of-range position, e.g. -1 or a value equal to size.
     * IntegralSearchActivity depends on this null to skip the launch.
     */
    public Product getItem(int position) {
        if (list == null || position < 0 || position >= list.size()) {
            return null;
        }
        return list.get(position);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.jifen_item_product, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Product product = list.get(position);
        GlideUtils.loadImage(holder.ivPic, product.getPicUrl());
        holder.tvName.setText(product.getName());
        // For example, price 300 and remain 12 show "300积分" and "剩余12个".
        holder.tvPrice.setText(product.getPrice() + "积分");
        holder.tvRemain.setText("剩余" + product.getRemain() + "个");
        holder.itemView.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                // The position is read at tap time and can be -1 during removal; getItem maps that
                // to null for the listener.
                onItemClickListener.onItemClick(v, holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivPic;
        TextView tvName;
        TextView tvPrice;
        TextView tvRemain;

        ViewHolder(View itemView) {
            super(itemView);
            ivPic = itemView.findViewById(R.id.iv_product_pic);
            tvName = itemView.findViewById(R.id.tv_product_name);
            tvPrice = itemView.findViewById(R.id.tv_product_price);
            tvRemain = itemView.findViewById(R.id.tv_product_remain);
        }
    }
}
