/*
 * Lists score report rows, one per PaperScoreModel in the list given at construction, using
 * recycled views with a ScoreViewHolder. Each row shows the name, score, rank and change in rank,
 * with "/" wherever a value is missing. Rows alternate between two background colors by position.
 */
package com.iflytek.eclass.adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.iflytek.eclass.R;
import com.iflytek.eclass.models.PaperScoreModel;

import java.text.NumberFormat;
import java.util.ArrayList;

public class PaperScoreAdapter extends BaseAdapter {

    /**
     * This is the caller's list itself, so changes to it appear after notifyDataSetChanged.
     */
    private ArrayList<PaperScoreModel> scores;
    private Context context;
    private LayoutInflater inflater;
    private NumberFormat scoreFormat;

    public PaperScoreAdapter(Context c, ArrayList<PaperScoreModel> s) {
        context = c;
        inflater = LayoutInflater.from(context);
        scores = s;

        // Uses the locale's number format capped at one decimal digit, so 87.26 displays as 87.3
        // and 90.0 as 90.
        scoreFormat = NumberFormat.getNumberInstance();
        scoreFormat.setMaximumFractionDigits(1);
    }

    @Override
    public int getCount() {
        return scores.size();
    }

    @Override
    public Object getItem(int position) {
        return scores.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ScoreViewHolder holder;
        if (convertView == null) {
            holder = new ScoreViewHolder();
            convertView = inflater.inflate(R.layout.report_sortlist_item, null);

            holder.nameView = (TextView) convertView.findViewById(R.id.name);
            holder.scoreView = (TextView) convertView.findViewById(R.id.score);
            holder.rankView = (TextView) convertView.findViewById(R.id.rank);
            holder.progressView = (TextView) convertView.findViewById(R.id.progress);
            holder.progressImage = (ImageView) convertView.findViewById(R.id.progress_img);
            holder.itemBackground = (LinearLayout) convertView.findViewById(R.id.item_bg);

            convertView.setTag(holder);
        } else {
            holder = (ScoreViewHolder) convertView.getTag();
        }

        //设置颜色
        if (position % 2 == 0) {
            holder.itemBackground.setBackgroundColor(Color.parseColor("#FFFFFF"));
        } else {
            holder.itemBackground.setBackgroundColor(Color.parseColor("#F9F9F9"));
        }

        //id为空或score<0时全部显示"/"
        if (scores.get(position).getId().length() == 0
                || scores.get(position).getScore() < 0) {

            // The name is still shown here. The arrow is hidden so that a recycled row does not
            // keep an arrow from its earlier binding.
            holder.nameView.setText(scores.get(position).getName());
            holder.scoreView.setText("/");
            holder.rankView.setText("/");
            holder.progressView.setText("/");
            holder.progressImage.setVisibility(View.INVISIBLE);

        } else {
            holder.nameView.setText(scores.get(position).getName());

            if (scores.get(position).getScore() < 0) {
                holder.scoreView.setText("/");
            } else {
                holder.scoreView.setText(String.valueOf(scoreFormat.format(scores.get(position).getScore())));
            }

            // A negative rank shows "/" on its own, independent of the score.
            if (scores.get(position).getRank() < 0) {
                holder.rankView.setText("/");
            } else {
                holder.rankView.setText(String.valueOf(scores.get(position).getRank()));
            }

            // Progress needs a previous rank and a previous score that are not negative, and a
            // progress other than -1000; otherwise "/" is shown and the arrow is hidden.
            if (scores.get(position).getLastRank() < 0
                    || scores.get(position).getLastScore() < 0
                    || scores.get(position).getProgress() == -1000) {
                holder.progressImage.setVisibility(View.INVISIBLE);
                holder.progressView.setText("/");

            } else {
                holder.progressImage.setVisibility(View.VISIBLE);
                // The arrow comes from the rank change, not from progress. A last rank of 5 and a
                // rank of 2 give p = 3 and an up arrow; a last rank of 2 and a rank of 5 give a
                // down arrow; no change hides the arrow. The text shows the absolute progress
                // value, so only the arrow carries direction.
                int p = scores.get(position).getLastRank() - scores.get(position).getRank();
                if (p > 0) {
                    holder.progressImage.setVisibility(View.VISIBLE);
                    holder.progressImage.setBackgroundResource(R.drawable.round_arrow_up);
                } else if (p < 0) {
                    holder.progressImage.setVisibility(View.VISIBLE);
                    holder.progressImage.setBackgroundResource(R.drawable.round_arrow_down);
                } else {
                    holder.progressImage.setVisibility(View.INVISIBLE);
                }

                holder.progressView.setText(String.valueOf(Math.abs(scores.get(position).getProgress())));
            }
        }

        return convertView;
    }

    /**
     * Holds the views found once per inflated row; it is stored as that row's tag.
     */
    public class ScoreViewHolder {
        TextView nameView;
        TextView scoreView;
        TextView rankView;
        TextView progressView;
        ImageView progressImage;
        LinearLayout itemBackground;
    }
}
