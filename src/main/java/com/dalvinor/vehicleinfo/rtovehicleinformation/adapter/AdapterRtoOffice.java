/*
 * Backs a sticky-header list of RTO offices: each row shows a district and code, and rows are
 * grouped under headers showing the state and the first word of the code. The constructor shows
 * the given list and copies its contents into a second list, which filter searches, so an empty
 * query brings every office back. A row click hands a copy of that office to the OnClickedRto
 * listener, which must be registered through setOnClickedRto before the first click.
 */
package com.dalvinor.vehicleinfo.rtovehicleinformation.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalvinor.vehicleinfo.rtovehicleinformation.R;
import com.dalvinor.vehicleinfo.rtovehicleinformation.model.retrofit.RtoOffice;

import java.util.ArrayList;
import java.util.List;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;

public class AdapterRtoOffice extends BaseAdapter implements StickyListHeadersAdapter {


    /**
     * Displayed rows; this is the caller's own list object, so filter changes the caller's
     * contents too.
     */
    private List<RtoOffice> rtoOffices;
    private LayoutInflater inflater;
    /**
     * Snapshot of all offices taken at construction; filter only reads from it.
     */
    private List<RtoOffice> officeList;
    private OnClickedRto onClickedRto;


    public AdapterRtoOffice(Context context, List<RtoOffice> rtoOffices) {
        inflater = LayoutInflater.from(context);
        if (this.rtoOffices == null) {
            this.rtoOffices = new ArrayList<>();
        }
        this.rtoOffices = rtoOffices;
        this.officeList = new ArrayList<>();
        officeList.addAll(this.rtoOffices);
    }


    public void setOnClickedRto(OnClickedRto onClickedRto) {
        this.onClickedRto = onClickedRto;
    }

    public interface OnClickedRto {
        public void callBack(RtoOffice rtoOffice);
    }

    @Override
    public int getCount() {
        return rtoOffices.size();
    }

    @Override
    public Object getItem(int position) {
        return rtoOffices.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();

            convertView = inflater.inflate(R.layout.custom_layout_district, parent, false);
            holder.text = convertView.findViewById(R.id.text);
            holder.tv_code = convertView.findViewById(R.id.tv_code);
            holder.rl_state = convertView.findViewById(R.id.rl_state);
            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.text.setText(rtoOffices.get(position).getDistrict());
        holder.tv_code.setText(rtoOffices.get(position).getCode());
        // A new listener is set on every bind, so a recycled row never reports the office it
        // showed before; position is captured at bind time.
        holder.rl_state.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener gets a new object with code, district, address, phone and website
                // copied over; the state is not copied.
                RtoOffice rtoOffice = new RtoOffice();
                rtoOffice.setCode(rtoOffices.get(position).getCode());
                rtoOffice.setDistrict(rtoOffices.get(position).getDistrict());
                rtoOffice.setAddress(rtoOffices.get(position).getAddress());
                rtoOffice.setPhone(rtoOffices.get(position).getPhone());
                rtoOffice.setWebsite(rtoOffices.get(position).getWebsite());
                onClickedRto.callBack(rtoOffice);
            }
        });
        return convertView;
    }

    @Override
    public View getHeaderView(int position, View convertView, ViewGroup parent) {
        HeaderViewHolder holder;

        if (convertView == null) {
            holder = new HeaderViewHolder();
            convertView = inflater.inflate(R.layout.header, parent, false);
            holder.text = convertView.findViewById(R.id.text);
            holder.rl_header = convertView.findViewById(R.id.rl_header);
            holder.tv_header_code = convertView.findViewById(R.id.tv_header_code);

            convertView.setTag(holder);
        } else {
            holder = (HeaderViewHolder) convertView.getTag();
        }
        String ab = rtoOffices.get(position).getCode();
        String[] str = ab.split(" ");
        CharSequence charSequence = rtoOffices.get(position).getState().subSequence(0, rtoOffices.get(position).getState().length());
        holder.text.setText("" + charSequence);
        holder.tv_header_code.setText("" + str[0]);
        return convertView;
    }

    @Override
    public long getHeaderId(int position) {
        // headers are grouped by the last character of the first part of the code
        String[] ab = rtoOffices.get(position).getCode().split(" ");
        // The id is the char value of that last character: code "AB 12" splits to "AB", whose last
        // char 'B' gives 66. An empty code, or one starting with a space, leaves the first part
        // empty, so charAt(-1) throws StringIndexOutOfBoundsException.
        return ab[0].subSequence(0, ab[0].length()).charAt(ab[0].length() - 1);
    }

    class HeaderViewHolder {
        TextView text;
        RelativeLayout rl_header;
        TextView tv_header_code;
    }

    class ViewHolder {
        TextView text;
        TextView tv_code;
        RelativeLayout rl_state;

    }

    /**
     * Matches the query as a case-insensitive substring of each district, always against the full
     * snapshot, so both narrowing and widening a query work; an empty or null query restores every
     * office in its original order.
     */
    public void filter(CharSequence charSequence) {
        ArrayList<RtoOffice> arrayListRto = new ArrayList<RtoOffice>();
        if (TextUtils.isEmpty(charSequence)) {
            arrayListRto.addAll(this.officeList);
        } else {
            for (RtoOffice rtoOffice : officeList) {
                if (rtoOffice.getDistrict().toLowerCase().contains(charSequence.toString().toLowerCase())) {
                    arrayListRto.add(rtoOffice);
                }
            }
        }
        // The displayed list is emptied and refilled in place because getCount, getView and both
        // header methods read this same list object.
        rtoOffices.clear();
        rtoOffices.addAll(arrayListRto);
        notifyDataSetChanged();
        arrayListRto.clear();
    }

}
