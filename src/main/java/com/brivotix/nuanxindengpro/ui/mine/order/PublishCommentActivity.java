/*
 * Lets the user rate and review an order item, or view a review already given. onCreate reads the
 * item's image URL, id, type and isComment flag from the launching intent. It also ties the rating
 * bar to a text label and, when isComment is set, requests the saved review. Tapping publish sends
 * the rating and text to the server. Replies come back through onNext, told apart by api name: a
 * successful publish closes the screen, and a fetched review is filled in and the form locked
 * read-only.
 */
package com.brivotix.nuanxindengpro.ui.mine.order;

import android.os.Bundle;
import android.support.v7.widget.AppCompatRatingBar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.brivotix.nuanxindengpro.R;
import com.brivotix.nuanxindengpro.ui.mine.entity.CommentCenterDetailsEntity;
import com.brivotix.nuanxindengpro.utils.BBaseActivity;
import com.brivotix.nuanxindengpro.utils.SPUtils;
import com.brivotix.nuanxindengpro.utils.Utils;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class PublishCommentActivity extends BBaseActivity implements View.OnClickListener {

    private ImageButton bt_back;
    private TextView bt_publish;
    private TextView tv_describe;
    private TextView tv_status;
    private EditText ed_comment;
    private ImageView icon;
    private AppCompatRatingBar star_num;
    private TextView tv_date;
    private TextView tv_title;

    /**
     * Replaced in onCreate by the intent extra, which is null when the launcher did not supply it.
     */
    private String imgUrl = "";
    private int id = 0;
    /**
     * Passed through unchanged as the type field of the publish request.
     */
    private int type = 0;
    /**
     * When true, onCreate fetches the existing review, and the screen turns read-only once the
     * reply arrives.
     */
    private boolean isComment = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_publish_comment);

        bt_back = findViewById(R.id.bt_back);
        bt_publish = findViewById(R.id.bt_publish);
        tv_describe = findViewById(R.id.tv_describe);
        tv_status = findViewById(R.id.tv_status);
        ed_comment = findViewById(R.id.ed_comment);
        icon = findViewById(R.id.icon);
        star_num = findViewById(R.id.star_num);
        tv_date = findViewById(R.id.tv_date);
        tv_title = findViewById(R.id.tv_title);

        // Only the publish button is given this listener, so onClick's id check sees only that
        // view.
        bt_publish.setOnClickListener(this);

        imgUrl = getIntent().getStringExtra("imgUrl");
        id = getIntent().getIntExtra("id", 0);
        type = getIntent().getIntExtra("type", 0);
        isComment = getIntent().getBooleanExtra("isComment", false);
        Glide.with(this).load(imgUrl).apply(Utils.getGlideOptions()).into(icon);

        star_num.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                // Fractional ratings are truncated, so 4.5 shows the label for 4. A rating of 0
                // matches no case and leaves the previous label showing.
                switch ((int) rating) {
                    case 1:
                        tv_status.setText("非常差");
                        break;
                    case 2:
                        tv_status.setText("差");
                        break;
                    case 3:
                        tv_status.setText("一般");
                        break;
                    case 4:
                        tv_status.setText("好");
                        break;
                    case 5:
                        tv_status.setText("非常好");
                        break;
                }
            }
        });
        // Setting the default of 5 fires the listener above, so the label starts at "very good"
        // (非常好) without any user touch.
        star_num.setRating(5);
        // Runs after the default rating, so a fetched review's rate overwrites the 5-star default
        // when its reply arrives.
        if (isComment) {
            getComment();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.bt_publish) {
            // A rating of zero blocks the request and shows a toast asking the user to tap a star.
            if (star_num.getRating() == 0) {
                Toast.makeText(PublishCommentActivity.this, "请点击星星打分", Toast.LENGTH_SHORT).show();
                return;
            }
            HashMap<String, String> query = new HashMap<>();
            query.put("authentication", SPUtils.getAuthentication());
            query.put("id", String.valueOf(id));
            // Sent as a whole number; for example 3.5 stars becomes "3".
            query.put("rate", String.valueOf((int) star_num.getRating()));
            query.put("type", String.valueOf(type));
            query.put("content", ed_comment.getText().toString());
            mApi.publishEvaluate(query);
        }
    }

    private void getComment() {
        HashMap<String, String> query = new HashMap<>();
        query.put("authentication", SPUtils.getAuthentication());
        query.put("id", String.valueOf(id));
        // The lookup sends only the id, not the type; the reply is handled in onNext under
        // viewEvaluate.
        mApi.viewEvaluate(query);
    }

    @Override
    public void onNext(String string, String api) {
        try {
            JSONObject jsonObject = new JSONObject(string);
            // A code of 1 means success. Any other code shows the server's message and leaves the
            // screen as it is.
            if (jsonObject.getInt("code") == 1) {
                if (api.equals("publishEvaluate")) {
                    Toast.makeText(PublishCommentActivity.this, "发布评价成功", Toast.LENGTH_SHORT).show();
                    finish();
                }
                if (api.equals("viewEvaluate")) {
                    CommentCenterDetailsEntity priceEntity = JSON.parseObject(string, CommentCenterDetailsEntity.class);
                    star_num.setRating(priceEntity.getObject().getRate());
                    ed_comment.setText(priceEntity.getObject().getContent());

                    // Switches to view-only mode: stars become a display, editing is disabled,
                    // publish and the description are hidden, and the title reads "comment
                    // details".
                    star_num.setIsIndicator(true);
                    ed_comment.setEnabled(false);
                    ed_comment.setMinLines(0);
                    bt_publish.setVisibility(View.GONE);
                    tv_describe.setVisibility(View.GONE);
                    tv_title.setText("评论详情");
                }
            } else {
                Toast.makeText(PublishCommentActivity.this, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
            }

        } catch (JSONException e) {
            // A reply that is not valid JSON, or lacks code or message, is only logged and the
            // screen is left unchanged.
            e.printStackTrace();
        }
    }
}
