/*
 * Shows the signed-in user's delivery addresses and returns the tapped one to the caller as the
 * "address" extra with RESULT_OK. Addresses are fetched in onResume through listAddress and parsed
 * by JifenParser.getAddresses, so the list loads on first show and again after returning from
 * AddUserAddressActivity, whether a row was added or edited. The adapter binds straight from the
 * shared addresses list, and an empty-state label is toggled after each successful load.
 */
package com.tj.tjjifeng.activity;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.bean.UserReceiveAddress;
import com.tj.tjbase.net.BaseModel;
import com.tj.tjbase.rxjava.RxSchedulers;
import com.tj.tjbase.utils.CommonObserverSubscriber;
import com.tj.tjjifeng.R;
import com.tj.tjjifeng.http.JifenParser;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

/**
 * 收货地址列表：点一项把它作为 "address" 以 RESULT_OK 返回；可新增、编辑（AddUserAddressActivity）
 */
public class UserAddressActivity extends JBaseActivity {
    /**
     * Replaced wholesale on every successful load; AddressAdapter reads positions and size
     * straight from it.
     */
    private final List<UserReceiveAddress> addresses = new ArrayList<>();
    private AddressAdapter adapter;
    private TextView tvEmpty;

    @Override
    protected int getLayout() {
        return R.layout.jifen_activity_user_address;
    }

    @Override
    protected void initEventAndData() {
        TextView userHeaderText = findViewById(R.id.userHeaderText);
        userHeaderText.setText("收货地址");
        TextView userAddressAdd = findViewById(R.id.userAddressAdd);
        userAddressAdd.setText("新增");
        // Opens AddUserAddressActivity with no extras, while edit passes comeFrom 1 and the
        // address being changed.
        userAddressAdd.setOnClickListener(v -> startActivity(new Intent(this, AddUserAddressActivity.class)));
        findViewById(R.id.userHeaderBackIcon).setOnClickListener(v -> finish());
        tvEmpty = findViewById(R.id.tv_address_empty);
        RecyclerView recyclerView = findViewById(R.id.rv_address);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new AddressAdapter();
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 从新增、编辑页回来时重新加载
        loadAddresses();
    }

    private void loadAddresses() {
        // Observable.just takes the user id when loadAddresses runs, so each resume asks for
        // whoever is signed in at that moment.
        getComPositeDisposable().add(Observable.just(User.getInstance().getUserId())
                .flatMap(userId -> BaseModel.instance().listAddress(userId))
                .compose(RxSchedulers.<String>handleOtherObservableResult())
                .subscribeWith(new CommonObserverSubscriber<String>() {
                    @Override
                    public void onNext(String s) {
                        super.onNext(s);
                        // Cleared before adding, so repeated onResume calls never stack duplicate
                        // rows.
                        addresses.clear();
                        addresses.addAll(JifenParser.getAddresses(s));
                        adapter.notifyDataSetChanged();
                        // The empty label appears only when the parsed result has no entries. A
                        // failed request never reaches onNext, so the previous rows and label stay
                        // as they were.
                        tvEmpty.setVisibility(addresses.isEmpty() ? View.VISIBLE : View.GONE);
                    }
                }));
    }

    /**
     * Passing the address through putExtra requires UserReceiveAddress to be Serializable or
     * Parcelable; the caller receives it only if it started this screen for a result.
     */
    private void select(UserReceiveAddress address) {
        Intent data = new Intent();
        data.putExtra("address", address);
        setResult(RESULT_OK, data);
        finish();
    }

    private void edit(UserReceiveAddress address) {
        Intent intent = new Intent(this, AddUserAddressActivity.class);
        intent.putExtra("comeFrom", 1);
        intent.putExtra("userReceiveAddress", address);
        startActivity(intent);
    }

    class AddressAdapter extends RecyclerView.Adapter<AddressAdapter.ViewHolder> {

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.jifen_item_user_address, parent, false));
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            UserReceiveAddress address = addresses.get(position);
            holder.tvName.setText(address.getReceiverName());
            holder.tvPhone.setText(address.getPhone());
            // The parts are joined with no separator, so the text reads province, city, county and
            // detail run together.
            holder.tvDetail.setText(address.getProvince() + address.getCity() + address.getCounty() + address.getDetailAddress());
            holder.tvDefault.setVisibility(address.isDefaultAddress() ? View.VISIBLE : View.GONE);
            // The whole row selects the address, but the edit label has its own listener and
            // consumes its own taps, so tapping it edits instead of returning.
            holder.itemView.setOnClickListener(v -> select(address));
            holder.tvEdit.setOnClickListener(v -> edit(address));
        }

        @Override
        public int getItemCount() {
            return addresses.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            TextView tvName;
            TextView tvPhone;
            TextView tvDetail;
            TextView tvDefault;
            TextView tvEdit;

            ViewHolder(View itemView) {
                super(itemView);
                tvName = itemView.findViewById(R.id.tv_address_name);
                tvPhone = itemView.findViewById(R.id.tv_address_phone);
                tvDetail = itemView.findViewById(R.id.tv_address_detail);
                tvDefault = itemView.findViewById(R.id.tv_address_default);
                tvEdit = itemView.findViewById(R.id.tv_address_edit);
            }
        }
    }
}
