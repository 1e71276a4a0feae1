/*
 * Shows one post with its author, text, image grid or video, like and collect counters, and a
 * paged comment list, and lets the user write a comment or a reply. initData reads the intent
 * extras, installs the keyboard listener, builds the comment list with the post header as the
 * adapter header, and requests comment page 1. It then fills the header either from the serialized
 * bean or, when the "type" extra is "id", from a details request. Like and collect change the UI
 * first, then send a request and roll back through revertLike/revertCollect if it fails; a
 * successful request posts a MsgEvent carrying posi. The comment panel pl_r is opened by pl_click
 * or a reply tap and closed through the keyboard-hide callback's animation, and isPl tells
 * onKeyDown whether back should close the panel first.
 */
package com.quaralor.yanlin.health.activity.dynamic;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.jaeger.ninegridimageview.NineGridImageView;
import com.jaeger.ninegridimageview.NineGridImageViewAdapter;
import com.quaralor.yanlin.R;
import com.quaralor.yanlin.callback.OnResultCallBack;
import com.quaralor.yanlin.common.MyActivity;
import com.quaralor.yanlin.common.MyApplication;
import com.quaralor.yanlin.health.adapter.DynamicPlAdapter;
import com.quaralor.yanlin.health.bean.DyDetailsBean;
import com.quaralor.yanlin.health.bean.DyListBean;
import com.quaralor.yanlin.health.bean.DynamicPlBean;
import com.quaralor.yanlin.health.event.MsgEvent;
import com.quaralor.yanlin.ui.dialog.Share2Dialog;
import com.quaralor.yanlin.util.CommonUtils;
import com.quaralor.yanlin.util.MyOkHttpLoginUtils;
import com.quaralor.yanlin.util.SharedPreUtils;
import com.quaralor.yanlin.util.Util;
import com.quaralor.yanlin.util.WebUrlUtils2;
import com.quaralor.yanlin.view.CircleImageView;
import com.quaralor.yanlin.view.MyBGAPhotoPreviewActivity;
import com.quaralor.yanlin.view.PhotoBrowseActivity;
import com.quaralor.yanlin.view.SoftKeyBoardListener;
import com.quaralor.yanlin.view.SoftKeyHideShow;
import com.quaralor.yanlin.view.roundedimageview.RoundedImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import xyz.doikki.videocontroller.StandardVideoController;
import xyz.doikki.videocontroller.component.CompleteView;
import xyz.doikki.videocontroller.component.ErrorView;
import xyz.doikki.videocontroller.component.GestureView;
import xyz.doikki.videocontroller.component.PrepareView;
import xyz.doikki.videocontroller.component.TitleView;
import xyz.doikki.videocontroller.component.VodControlView;
import xyz.doikki.videoplayer.player.VideoView;
import xyz.doikki.videoplayer.util.L;

public class DynamicDetailActivity extends MyActivity implements BaseQuickAdapter.RequestLoadMoreListener {
    /**
     * Set to the running instance in initData; onDestroy clears it only while it still points at
     * this instance, so a newer instance's value is not wiped.
     */
    public static DynamicDetailActivity ctx;
    /**
     * The post being shown: comes from the "obj" extra, or is replaced in loadWebMsg by the parsed
     * "data" object; good() and collect() read and flip its like and collect flags.
     */
    DyListBean.BodyBean.ListsBean bean;
    @BindView(R.id.collect_img)
    ImageView collect_img;
    @BindView(R.id.collect_num)
    TextView collect_num;
    @BindView(R.id.collect_r)
    LinearLayout collect_r;
    /**
     * These views and head, date, name, pl_num, img_l1, more, nineGridImageView, video and none
     * are not bound with BindView because they live in the inflated header layout; loadTopView
     * assigns them.
     */
    TextView content;
    TextView date;
    @BindView(R.id.follow_rv)
    RecyclerView followRv;
    @BindView(R.id.good_img)
    ImageView good_img;
    @BindView(R.id.good_num)
    TextView good_num;
    @BindView(R.id.good_r)
    LinearLayout good_r;
    CircleImageView head;
    /**
     * Both animations are loaded again each time the comment panel opens; keyBoardHide attaches
     * its end listener to hideAction and plays it.
     */
    Animation hideAction;
    RelativeLayout img_l1;
    private LinearLayoutManager layoutManager;
    private List<DynamicPlBean.BodyBean.ListsBean> list;
    private DynamicPlAdapter mAdapter;
    RelativeLayout more;
    TextView name;
    NineGridImageView nineGridImageView;
    RelativeLayout none;
    MyBGAPhotoPreviewActivity.IntentBuilder photoPreviewIntentBuilder;
    @BindView(R.id.pl_click)
    RelativeLayout pl_click;
    @BindView(R.id.pl_content)
    EditText pl_content;
    TextView pl_num;
    @BindView(R.id.pl_r)
    RelativeLayout pl_r;
    /**
     * List position given by the caller, sent back unchanged in the MsgEvent after a like or
     * collect succeeds.
     */
    private int posi;
    @BindView(R.id.send_r)
    LinearLayout send_r;
    Animation showAction;
    SoftKeyBoardListener softKeyBoardListener;
    @BindView(R.id.tv_shape_yy)
    TextView tv_shape;
    VideoView video;
    /**
     * 1-based comment page number: onLoadMoreRequested increments it before a request and
     * onLoadListFailed steps it back when a later page fails.
     */
    private int index = 1;
    private int pageSize = 14;
    /**
     * Post id sent as "id" or "trendId" on every request; also appended to the share URL.
     */
    private String id = "";
    /**
     * When it equals "id", the header is loaded from the server instead of from the "obj" extra.
     */
    private String type = "";
    boolean isGood = false;
    boolean isCollect = false;
    /**
     * Empty for a top-level comment, or the id of the comment being answered; sendAppraise sends
     * it as "replyId".
     */
    String replyId = "";
    boolean isKeyBoard = false;
    /**
     * True while the comment panel is open; set by the open handlers and cleared only when the
     * hide animation ends.
     */
    boolean isPl = false;

    public void onResume() {
        super.onResume();
    }

    /**
     * The order matters: loadLayout must run before loadList, loadMsg and loadWebMsg, because
     * loadTopView inside it assigns the header views (none, pl_num, head, name and the rest) that
     * those methods and callbacks write to.
     */
    protected void initData() {
        ctx = this;
        Intent intent = getIntent();
        this.bean = (DyListBean.BodyBean.ListsBean) intent.getSerializableExtra("obj");
        this.posi = intent.getIntExtra("posi", 0);
        this.id = intent.getStringExtra("id");
        this.type = intent.getStringExtra("type");
        setSoftKeyBoardListener();
        loadLayout();
        loadList();
        // Concatenating with "" turns a missing extra into the text "null", so a missing type goes
        // to loadMsg, which relies on the "obj" bean.
        if ("id".equals("" + this.type)) {
            loadWebMsg();
        } else {
            loadMsg();
        }
    }


    /**
     * Creates the list adapter over list, attaches the post header, and wires the reply, open,
     * overlay and send actions.
     */
    private void loadLayout() {
        this.layoutManager = new LinearLayoutManager(getActivity());
        // 1 is LinearLayoutManager.VERTICAL.
        this.layoutManager.setOrientation(1);
        this.layoutManager.findFirstVisibleItemPosition();
        this.followRv.setLayoutManager(this.layoutManager);
        this.list = new ArrayList();
        this.mAdapter = new DynamicPlAdapter(R.layout.item_comment, this.list);
        // The adapter calls onLoadMoreRequested when followRv scrolls near the end; with a preload
        // number of 4 that happens when four items remain.
        this.mAdapter.setOnLoadMoreListener(this, this.followRv);
        this.mAdapter.setPreLoadNumber(4);
        try {
            this.followRv.setAdapter(this.mAdapter);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A tap on an item's pl_r view opens the panel as a reply: i is used as the index into
        // list to take that comment's id as replyId.
        this.mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                if (view.getId() == R.id.pl_r) {
                    SoftKeyHideShow.openKeybord(DynamicDetailActivity.this.pl_content, DynamicDetailActivity.this);
                    DynamicDetailActivity dynamicDetailActivity = DynamicDetailActivity.this;
                    dynamicDetailActivity.replyId = dynamicDetailActivity.list.get(i).getId();
                    DynamicDetailActivity dynamicDetailActivity2 = DynamicDetailActivity.this;
                    // Animations are reloaded here so hideAction is ready before the keyboard-hide
                    // callback runs.
                    dynamicDetailActivity2.showAction = AnimationUtils.loadAnimation(dynamicDetailActivity2, R.anim.actionsheet_dialog_in);
                    DynamicDetailActivity dynamicDetailActivity3 = DynamicDetailActivity.this;
                    dynamicDetailActivity3.hideAction = AnimationUtils.loadAnimation(dynamicDetailActivity3, R.anim.actionsheet_dialog_out);
                    DynamicDetailActivity.this.isPl = true;
                    DynamicDetailActivity.this.pl_r.setVisibility(View.VISIBLE);
                    DynamicDetailActivity.this.pl_content.requestFocus();
                    DynamicDetailActivity.this.tv_shape.setVisibility(View.VISIBLE);
                    DynamicDetailActivity.this.pl_r.startAnimation(DynamicDetailActivity.this.showAction);
                }
            }
        });
        // Inflated with no parent and handed to loadTopView first, so the header fields exist
        // before any load fills them.
        View inflate = View.inflate(getActivity(), R.layout.head_dynamic_details, null);
        loadTopView(inflate);
        this.mAdapter.setHeaderView(inflate);
        // Clears replyId so that a new comment is top-level even after an earlier reply tap; the
        // rest matches the reply path.
        this.pl_click.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                DynamicDetailActivity dynamicDetailActivity = DynamicDetailActivity.this;
                dynamicDetailActivity.replyId = "";
                SoftKeyHideShow.openKeybord(dynamicDetailActivity.pl_content, DynamicDetailActivity.this);
                DynamicDetailActivity dynamicDetailActivity2 = DynamicDetailActivity.this;
                dynamicDetailActivity2.showAction = AnimationUtils.loadAnimation(dynamicDetailActivity2, R.anim.actionsheet_dialog_in);
                DynamicDetailActivity dynamicDetailActivity3 = DynamicDetailActivity.this;
                dynamicDetailActivity3.hideAction = AnimationUtils.loadAnimation(dynamicDetailActivity3, R.anim.actionsheet_dialog_out);
                DynamicDetailActivity.this.isPl = true;
                DynamicDetailActivity.this.pl_r.setVisibility(View.VISIBLE);
                DynamicDetailActivity.this.pl_content.requestFocus();
                DynamicDetailActivity.this.tv_shape.setVisibility(View.VISIBLE);
                DynamicDetailActivity.this.pl_r.startAnimation(DynamicDetailActivity.this.showAction);
            }
        });
        // tv_shape is the overlay shown while the panel is open; tapping it hides the keyboard,
        // and keyBoardHide then animates the panel away.
        this.tv_shape.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                DynamicDetailActivity.this.closeCommitDialog();
            }
        });
        // Closing the panel does not clear pl_content, so sendAppraise still reads the typed text;
        // it clears the field itself once the request is queued.
        this.send_r.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                DynamicDetailActivity.this.isKeyBoard = false;
                DynamicDetailActivity.this.closeCommitDialog();
                DynamicDetailActivity.this.sendAppraise();
            }
        });
    }

    /**
     * Key code 4 is KEYCODE_BACK. While the panel is open, back only hides the keyboard and
     * consumes the event; otherwise the activity finishes and the event still goes to super.
     */
    public boolean onKeyDown(int i, KeyEvent keyEvent) {
        if (i == 4) {
            if (this.isPl) {
                closeCommitDialog();
                return true;
            }
            try {
                finish();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return super.onKeyDown(i, keyEvent);
    }

    /**
     * Only the keyboard is hidden here; pl_r, tv_shape and isPl are reset later by the hide
     * animation set up in keyBoardHide.
     */
    private void closeCommitDialog() {
        SoftKeyHideShow.closeKeybord(this.pl_content, this);
    }

    /**
     * Requests page index of the comments for this post, pageSize per page, and appends the
     * results to list, which the adapter shows.
     */
    private void loadList() {
        MyOkHttpLoginUtils.getRequest(WebUrlUtils2.getComment).addParams("trendId", this.id).addParams("rootId", "").addParams("page", "" + this.index).addParams("pagesize", "" + this.pageSize).build().execute(new OnResultCallBack(this, "") {
            public void onSuccess(boolean z, String str) {
                System.out.println("___pllistList:" + str + "__" + z);
                if (z) {
                    try {
                        DynamicPlBean dynamicPlBean = new Gson().fromJson(str, DynamicPlBean.class);
                        // Items are appended and list is never cleared, so pages build up in
                        // order: after pages 1 and 2 of 14 items each, list holds 28.
                        for (int i = 0; i < dynamicPlBean.getBody().getLists().size(); i++) {
                            DynamicDetailActivity.this.list.add(dynamicPlBean.getBody().getLists().get(i));
                        }
                        // The "none" placeholder is shown only when the very first page comes back
                        // empty.
                        if (DynamicDetailActivity.this.index == 1 && dynamicPlBean.getBody().getLists().size() == 0) {
                            DynamicDetailActivity.this.none.setVisibility(View.VISIBLE);

                        }
                        // A non-empty page marks load-more complete so the adapter may ask for the
                        // next page; an empty page ends load-more for good.
                        if (dynamicPlBean.getBody().getLists().size() > 0) {
                            DynamicDetailActivity.this.none.setVisibility(View.GONE);
                            DynamicDetailActivity.this.mAdapter.loadMoreComplete();
                        } else {
                            DynamicDetailActivity.this.mAdapter.loadMoreEnd();
                        }
                        // The total is read from the raw JSON's "data" object with org.json, apart
                        // from the Gson bean; if it is absent the exception is caught after the
                        // list has already been updated.
                        JSONObject jSONObject = new JSONObject(str).getJSONObject("data");
                        DynamicDetailActivity.this.pl_num.setText("" + jSONObject.get("total"));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    // A response with z false is handled the same way as a network error.
                    DynamicDetailActivity.this.onLoadListFailed();
                }
            }

            public void onError(Call call, Exception exc, int i) {
                Log.d("jsonerr", exc.toString());
                DynamicDetailActivity.this.onLoadListFailed();
            }

        });
    }

    /**
     * Steps index back so the next load-more asks for the same page again: if page 3 fails, index
     * goes 3 to 2, and the next request raises it to 3 again. For page 1 nothing is changed.
     */
    private void onLoadListFailed() {
        if (this.index > 1) {
            this.index--;
            this.mAdapter.loadMoreFail();
        }
    }

    public void onLoadMoreRequested() {
        this.index++;
        loadList();
    }

    /**
     * Fills the header from the bean passed in "obj", so it needs that extra to be present.
     */
    private void loadMsg() {
        Glide.with(this).load(WebUrlUtils2.server_img_url + this.bean.getUserAvatar()).apply(MyApplication.options).into(this.head);
        // The nickname is shown unless Util.isNullString turns it into an empty string, in which
        // case the user name is shown.
        this.name.setText(Util.isNullString(Util.isNullString(this.bean.getUserNickName()).equals("") ? this.bean.getUserName() : this.bean.getUserNickName()));
        this.content.setText(Util.isNullString(this.bean.getContent()));
        this.date.setText(Util.isNullString(this.bean.getAdd_time()));
        this.isCollect = this.bean.isIs_collect();
        this.isGood = this.bean.isIs_like();
        // Type 1 hides every media view, type 2 shows the image grid, type 3 shows the video; any
        // other value leaves the views as the layout set them.
        if (this.bean.getType() == 1) {
            this.img_l1.setVisibility(View.GONE);
            this.nineGridImageView.setVisibility(View.GONE);
            this.video.setVisibility(View.GONE);
        } else {
            int i = 0;
            if (this.bean.getType() == 2) {
                this.img_l1.setVisibility(View.VISIBLE);
                this.nineGridImageView.setVisibility(View.VISIBLE);
                this.video.setVisibility(View.GONE);
                // A null or empty attachment array hides all media even when the type asks for it.
                if (this.bean.getAttachment() == null || this.bean.getAttachment().length <= 0) {
                    this.img_l1.setVisibility(View.GONE);
                    this.nineGridImageView.setVisibility(View.GONE);
                    this.video.setVisibility(View.GONE);
                } else {
                    this.nineGridImageView.setShowStyle(3);
                    this.nineGridImageView.setAdapter(new NineAdapter("" + this.bean.getUid()));
                    ArrayList arrayList = new ArrayList();
                    // Blank entries are skipped and the rest get server_img_url prefixed, so
                    // ["a.jpg", "", "b.jpg"] gives two grid URLs.
                    while (i < this.bean.getAttachment().length) {
                        if (!TextUtils.isEmpty(this.bean.getAttachment()[i])) {
                            arrayList.add(WebUrlUtils2.server_img_url + this.bean.getAttachment()[i]);
                        }
                        i++;
                    }
                    this.nineGridImageView.setImagesData(arrayList);
                }
            } else if (this.bean.getType() == 3) {
                this.img_l1.setVisibility(View.VISIBLE);
                this.nineGridImageView.setVisibility(View.GONE);
                this.video.setVisibility(View.VISIBLE);
                if (this.bean.getAttachment() == null || this.bean.getAttachment().length <= 0) {
                    this.img_l1.setVisibility(View.GONE);
                    this.nineGridImageView.setVisibility(View.GONE);
                    this.video.setVisibility(View.GONE);
                } else {
                    try {
                        while (i < this.bean.getAttachment().length) {
                            if (!TextUtils.isEmpty(this.bean.getAttachment()[i])) {
                                initVideo("", WebUrlUtils2.server_img_url + this.bean.getAttachment()[0]);
                            }
                            i++;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        // The counts are stored as text that good() and collect() later parse with
        // Integer.parseInt, so these views must hold a plain integer.
        this.good_num.setText(Util.isNullString(this.bean.getLike_num() + ""));
        this.collect_num.setText(Util.isNullString(this.bean.getCollect_num() + ""));
        if (this.bean.getIs_like()) {
            this.good_img.setImageDrawable(getResources().getDrawable(R.mipmap.good_icon_on));
        } else {
            this.good_img.setImageDrawable(getResources().getDrawable(R.mipmap.good_icon));
        }
        if (this.bean.getIs_collect()) {
            this.collect_img.setImageDrawable(getResources().getDrawable(R.mipmap.collect_icon_on));
        } else {
            this.collect_img.setImageDrawable(getResources().getDrawable(R.mipmap.collect_icon));
        }
    }

    /**
     * Loads the post by id; a response whose "code" is not "200" shows its "msg" as a toast and
     * closes the activity.
     */
    private void loadWebMsg() {
        MyOkHttpLoginUtils.getRequest(WebUrlUtils2.trendsdetail).addParams("id", this.id).build().execute(new OnResultCallBack(this) {
            public void onSuccess(boolean z, String str) {
                System.out.println("______dydjson:" + str);
                try {
                    JSONObject jSONObject = new JSONObject(str);
                    if (!"200".equals(jSONObject.get("code") + "")) {
                        try {
                            CommonUtils.showToastShort(DynamicDetailActivity.this, "" + jSONObject.get("msg"));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        DynamicDetailActivity.this.finish();
                        return;
                    }
                    // bean is replaced with the "data" object so that good() and collect() work on
                    // server state, while the header itself is filled from DyDetailsBean's body,
                    // parsed separately from the same response.
                    DynamicDetailActivity.this.bean = new Gson().fromJson(jSONObject.get("data") + "", DyListBean.BodyBean.ListsBean.class);
                    DyDetailsBean.BodyBean body = new Gson().fromJson(str, DyDetailsBean.class).getBody();
                    Glide.with(DynamicDetailActivity.this).load(WebUrlUtils2.server_img_url + body.getUserAvatar()).apply(MyApplication.options).into(DynamicDetailActivity.this.head);
                    DynamicDetailActivity.this.name.setText(Util.isNullString(Util.isNullString(body.getUserNickName()).equals("") ? body.getUserName() : body.getUserNickName()));
                    DynamicDetailActivity.this.content.setText(Util.isNullString(body.getContent()));
                    DynamicDetailActivity.this.date.setText(Util.isNullString(body.getAdd_time()));
                    DynamicDetailActivity.this.isCollect = body.isIs_collect();
                    DynamicDetailActivity.this.isGood = body.isIs_like();
                    // Same media rules as loadMsg: type 1 no media, 2 image grid, 3 video, with no
                    // media when the attachment array is null or empty.
                    if (body.getType() == 1) {
                        DynamicDetailActivity.this.img_l1.setVisibility(View.GONE);
                        DynamicDetailActivity.this.nineGridImageView.setVisibility(View.GONE);
                        DynamicDetailActivity.this.video.setVisibility(View.GONE);
                    } else {
                        int i = 0;
                        if (body.getType() == 2) {
                            DynamicDetailActivity.this.img_l1.setVisibility(View.VISIBLE);
                            DynamicDetailActivity.this.nineGridImageView.setVisibility(View.VISIBLE);
                            DynamicDetailActivity.this.video.setVisibility(View.GONE);
                            if (body.getAttachment() == null || body.getAttachment().length <= 0) {
                                DynamicDetailActivity.this.img_l1.setVisibility(View.GONE);
                                DynamicDetailActivity.this.nineGridImageView.setVisibility(View.GONE);
                                DynamicDetailActivity.this.video.setVisibility(View.GONE);
                            } else {
                                DynamicDetailActivity.this.nineGridImageView.setShowStyle(3);
                                DynamicDetailActivity.this.nineGridImageView.setAdapter(new NineAdapter("" + body.getUid()));
                                ArrayList arrayList = new ArrayList();
                                while (i < body.getAttachment().length) {
                                    if (!TextUtils.isEmpty(body.getAttachment()[i])) {
                                        arrayList.add(WebUrlUtils2.server_img_url + body.getAttachment()[i]);
                                    }
                                    i++;
                                }
                                DynamicDetailActivity.this.nineGridImageView.setImagesData(arrayList);
                            }
                        } else if (body.getType() == 3) {
                            DynamicDetailActivity.this.img_l1.setVisibility(View.VISIBLE);
                            DynamicDetailActivity.this.nineGridImageView.setVisibility(View.GONE);
                            DynamicDetailActivity.this.video.setVisibility(View.VISIBLE);
                            if (body.getAttachment() == null || body.getAttachment().length <= 0) {
                                DynamicDetailActivity.this.img_l1.setVisibility(View.GONE);
                                DynamicDetailActivity.this.nineGridImageView.setVisibility(View.GONE);
                                DynamicDetailActivity.this.video.setVisibility(View.GONE);
                            } else {
                                try {
                                    while (i < body.getAttachment().length) {
                                        if (!TextUtils.isEmpty(body.getAttachment()[i])) {
                                            DynamicDetailActivity.this.initVideo("", WebUrlUtils2.server_img_url + body.getAttachment()[0]);
                                        }
                                        i++;
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                    // Written as text for the same reason as in loadMsg: good() and collect()
                    // parse these counts back.
                    DynamicDetailActivity.this.good_num.setText(Util.isNullString(body.getLike_num() + ""));
                    DynamicDetailActivity.this.collect_num.setText(Util.isNullString(body.getCollect_num() + ""));
                    if (body.getIs_like()) {
                        DynamicDetailActivity.this.good_img.setImageDrawable(DynamicDetailActivity.this.getResources().getDrawable(R.mipmap.good_icon_on));
                    } else {
                        DynamicDetailActivity.this.good_img.setImageDrawable(DynamicDetailActivity.this.getResources().getDrawable(R.mipmap.good_icon));
                    }
                    if (body.getIs_collect()) {
                        DynamicDetailActivity.this.collect_img.setImageDrawable(DynamicDetailActivity.this.getResources().getDrawable(R.mipmap.collect_icon_on));
                    } else {
                        DynamicDetailActivity.this.collect_img.setImageDrawable(DynamicDetailActivity.this.getResources().getDrawable(R.mipmap.collect_icon));
                    }
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            }
        });
    }

    /**
     * Assigns the header view fields from the inflated header and wires the like, collect and
     * share buttons.
     */
    private void loadTopView(View view) {
        this.head = (CircleImageView) view.findViewById(R.id.head);
        this.name = (TextView) view.findViewById(R.id.name);
        this.none = (RelativeLayout) view.findViewById(R.id.none);
        this.date = (TextView) view.findViewById(R.id.date);
        this.content = (TextView) view.findViewById(R.id.content);
        this.pl_num = (TextView) view.findViewById(R.id.pl_num);
        this.img_l1 = (RelativeLayout) view.findViewById(R.id.img_l1);
        this.more = (RelativeLayout) view.findViewById(R.id.more);
        this.nineGridImageView = (NineGridImageView) view.findViewById(R.id.nineGridImageView);
        this.video = (VideoView) view.findViewById(R.id.player);
        this.good_r.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                DynamicDetailActivity.this.good();
            }
        });
        this.collect_r.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                DynamicDetailActivity.this.collect();
            }
        });
        this.more.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                try {
                    // The share text is at most the first 20 characters of the post: a
                    // 35-character post gives substring(0, 20). The link is the "share_url" value
                    // from the "config" preferences followed by a fixed page path and this post's
                    // id.
                    new Share2Dialog.Builder(DynamicDetailActivity.this).setTitle("社交分享 - 示例应用").setContent(Util.isNullString(DynamicDetailActivity.this.content.getText() + "").length() > 20 ? Util.isNullString(DynamicDetailActivity.this.content.getText() + "").substring(0, 20) : Util.isNullString(DynamicDetailActivity.this.content.getText() + "")).setUrl(SharedPreUtils.getString("config", "share_url", "") + "/social.html?id=" + DynamicDetailActivity.this.id).show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Releases the video player; the try guards the release call itself.
     */
    protected void onDestroy() {
        super.onDestroy();
        if (ctx == this) {
            ctx = null;
        }
        try {
            this.video.release();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Opens a photo preview for one image or for several starting at position i, saving images
     * into a "healthmall" folder on external storage; str is passed to the IntentBuilder
     * constructor.
     */
    private void initPhoto(int i, List<String> list, String str) {
        File file = new File(Environment.getExternalStorageDirectory(), "healthmall");
        this.photoPreviewIntentBuilder = new MyBGAPhotoPreviewActivity.IntentBuilder(this, str).saveImgDir(file);
        // One image uses previewPhoto; more than one uses previewPhotos with currentPosition; an
        // empty list still starts the built intent with neither set.
        if (list.size() == 1) {
            Log.d("dzzddz", i + "..." + list.get(0));
            this.photoPreviewIntentBuilder.previewPhoto(list.get(0));
        } else if (list.size() > 1) {
            this.photoPreviewIntentBuilder.previewPhotos((ArrayList) list).currentPosition(i);
        }
        startActivity(this.photoPreviewIntentBuilder.build());
    }

    /**
     * Grid adapter: loads each URL with Glide into a rounded, center-cropped cell and opens
     * PhotoBrowseActivity at the tapped index.
     */
    private class NineAdapter extends NineGridImageViewAdapter<String> {
        private String userId;

        public NineAdapter(String str) {
            this.userId = str;
        }

        protected void onDisplayImage(Context context, ImageView imageView, String str) {
            Glide.with(context).load(str).into(imageView);
        }

        protected void onItemImageClick(Context context, int i, List<String> list) {
            super.onItemImageClick(context, i, list);
            ArrayList<String> arrayList = new ArrayList<>();
            for (String url : list) {
                // Drops any query string, so "x.jpg?w=100" becomes "x.jpg"; a URL without "?"
                // stays as it is.
                arrayList.add(url.split("\\?")[0]);
            }
            PhotoBrowseActivity.startWithElement(DynamicDetailActivity.this, arrayList, i, null);
        }

        protected ImageView generateImageView(Context context) {
            RoundedImageView roundedImageView = new RoundedImageView(context);
            // Corner radius of 10 dp, converted to pixels for the current density.
            roundedImageView.setCornerRadius(Util.dip2px(context, 10.0f));
            roundedImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            return roundedImageView;
        }
    }

    /**
     * Toggles the like at once in the UI and on bean, then sends the matching like or unlike
     * request; a failure undoes the toggle through revertLike.
     */
    private void good() {
        String str;
        if (this.bean.getIs_like()) {
            this.good_img.setImageDrawable(getResources().getDrawable(R.mipmap.good_icon));
            // The new count comes from the text on screen: "12" while liked becomes "11".
            this.good_num.setText("" + (Integer.parseInt(this.good_num.getText().toString()) - 1));
            this.bean.setIs_like(false);
            str = WebUrlUtils2.trendscancelLike;
        } else {
            this.good_img.setImageDrawable(getResources().getDrawable(R.mipmap.good_icon_on));
            this.good_num.setText("" + (Integer.parseInt(this.good_num.getText().toString()) + 1));
            this.bean.setIs_like(true);
            str = WebUrlUtils2.trendslike;
        }

        // Captures the state this request sets, so a late failure only rolls back when bean is
        // still in that state.
        final boolean liked = this.bean.getIs_like();
        MyOkHttpLoginUtils.getRequest(str).addParams("id", this.id + "").build().execute(new OnResultCallBack(this, "") {
            public void onSuccess(boolean z, String str) {
                System.out.println("___isgood:" + str + "__" + z);
                if (!z) {
                    DynamicDetailActivity.this.revertLike(liked);
                    return;
                }
                // Posted only when z is true. It carries posi and
                // the new like state so subscribers can update that row.
                EventBus.getDefault().post(new MsgEvent(6, DynamicDetailActivity.this.posi + "", DynamicDetailActivity.this.bean.getIs_like() + ""));
            }

            // A network error rolls back the toggle after the base callback's own handling.
            public void onError(Call call, Exception exc, int i) {
                super.onError(call, exc, i);
                DynamicDetailActivity.this.revertLike(liked);
            }
        });
    }

    /**
     * Same pattern as good() for collect: change icon, count and bean now, then send, and roll
     * back with revertCollect on failure.
     */
    private void collect() {
        String str;
        if (this.bean.isIs_collect()) {
            this.collect_img.setImageDrawable(getResources().getDrawable(R.mipmap.collect_icon));
            // Counter derived from its text: "5" while collected becomes "4".
            this.collect_num.setText("" + (Integer.parseInt(this.collect_num.getText().toString()) - 1));
            this.bean.setIs_collect(false);
            str = WebUrlUtils2.trendscancelCollect;
        } else {
            this.collect_img.setImageDrawable(getResources().getDrawable(R.mipmap.collect_icon_on));
            this.collect_num.setText("" + (Integer.parseInt(this.collect_num.getText().toString()) + 1));
            this.bean.setIs_collect(true);
            str = WebUrlUtils2.trendscollect;
        }

        final boolean collected = this.bean.isIs_collect();
        MyOkHttpLoginUtils.getRequest(str).addParams("id", this.id).build().execute(new OnResultCallBack(this, "") {
            public void onSuccess(boolean z, String str) {
                System.out.println("___iscollect:" + str + "__" + z);
                if (!z) {
                    DynamicDetailActivity.this.revertCollect(collected);
                    return;
                }
                // Carries posi and the new collect state. As in good(), it is posted only when
                // z is true.
                EventBus.getDefault().post(new MsgEvent(7, DynamicDetailActivity.this.posi + "", DynamicDetailActivity.this.bean.isIs_collect() + ""));
            }

            // A network error undoes the collect change in the same way as a response with z
            // false.
            public void onError(Call call, Exception exc, int i) {
                super.onError(call, exc, i);
                DynamicDetailActivity.this.revertCollect(collected);
            }
        });
    }

    /**
     * Undoes a failed like or unlike only if bean still holds the state that request set. Example:
     * a like moved the count 12 to 13 and the request fails; bean is still true, so the icon goes
     * off, 13 becomes 12 and bean becomes false. If the user has tapped again meanwhile, nothing
     * is changed.
     */
    private void revertLike(boolean liked) {
        if (this.bean.getIs_like() != liked) {
            return;
        }
        this.good_img.setImageDrawable(getResources().getDrawable(liked ? R.mipmap.good_icon : R.mipmap.good_icon_on));
        this.good_num.setText("" + (Integer.parseInt(this.good_num.getText().toString()) + (liked ? -1 : 1)));
        this.bean.setIs_like(!liked);
    }

    /**
     * Same rollback for collect: with collected true and count 5, a failure restores the plain
     * icon, count 4 and false, unless the state has already changed again.
     */
    private void revertCollect(boolean collected) {
        if (this.bean.isIs_collect() != collected) {
            return;
        }
        this.collect_img.setImageDrawable(getResources().getDrawable(collected ? R.mipmap.collect_icon : R.mipmap.collect_icon_on));
        this.collect_num.setText("" + (Integer.parseInt(this.collect_num.getText().toString()) + (collected ? -1 : 1)));
        this.bean.setIs_collect(!collected);
    }

    /**
     * Ties the comment panel to the soft keyboard: showing pads the panel up by the keyboard
     * height, hiding plays the exit animation that actually closes the panel.
     */
    private void setSoftKeyBoardListener() {
        this.softKeyBoardListener = new SoftKeyBoardListener(this);
        this.softKeyBoardListener.setListener(new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            public void keyBoardShow(int i) {
                DynamicDetailActivity.this.isKeyBoard = true;
                ViewGroup.LayoutParams layoutParams = DynamicDetailActivity.this.pl_r.getLayoutParams();
                System.out.println("___________rl_bottom:" + i);
                // i is the keyboard height passed in by the listener; bottom padding of that size
                // keeps the input row above the keyboard.
                DynamicDetailActivity.this.pl_r.setPadding(0, 0, 0, i);
                DynamicDetailActivity.this.pl_r.setLayoutParams(layoutParams);
                DynamicDetailActivity.this.pl_r.setVisibility(View.VISIBLE);
                DynamicDetailActivity.this.pl_content.setFocusable(true);
                DynamicDetailActivity.this.pl_content.setFocusableInTouchMode(true);
                DynamicDetailActivity.this.pl_content.setCursorVisible(true);
                DynamicDetailActivity.this.pl_content.requestFocus();
            }

            // Turns off focus on the input so that it cannot bring the keyboard back; the touch
            // listener below turns focus back on.
            public void keyBoardHide(int i) {
                System.out.println("______________yinc" + DynamicDetailActivity.this.pl_r.getVisibility());
                DynamicDetailActivity.this.isKeyBoard = false;
                ViewGroup.LayoutParams layoutParams = DynamicDetailActivity.this.pl_r.getLayoutParams();
                DynamicDetailActivity.this.pl_r.setPadding(0, 0, 0, 0);
                DynamicDetailActivity.this.pl_r.setLayoutParams(layoutParams);
                DynamicDetailActivity.this.pl_content.setFocusable(false);
                DynamicDetailActivity.this.pl_content.setFocusableInTouchMode(false);
                DynamicDetailActivity.this.pl_content.setCursorVisible(false);
                // The listener is replaced on every hide; its end step is the only place where
                // pl_r and tv_shape are hidden and isPl becomes false.
                DynamicDetailActivity.this.hideAction.setAnimationListener(new Animation.AnimationListener() {
                    public void onAnimationStart(Animation animation) {
                    }

                    public void onAnimationRepeat(Animation animation) {
                    }

                    public void onAnimationEnd(Animation animation) {
                        DynamicDetailActivity.this.pl_r.setVisibility(View.GONE);
                        DynamicDetailActivity.this.tv_shape.setVisibility(View.GONE);
                        DynamicDetailActivity.this.isPl = false;
                        SoftKeyHideShow.closeKeybord(DynamicDetailActivity.this.pl_content, DynamicDetailActivity.this);
                    }
                });

                DynamicDetailActivity.this.pl_r.startAnimation(DynamicDetailActivity.this.hideAction);
            }
        });
        // A tap on the input opens the keyboard again once the touch listener has restored focus.
        this.pl_content.setOnClickListener(new View.OnClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.CUPCAKE)
            public void onClick(View view) {
                SoftKeyHideShow.openKeybord(DynamicDetailActivity.this.pl_content, DynamicDetailActivity.this);
            }
        });
        this.pl_content.setOnTouchListener(new View.OnTouchListener() {
            int flag = 0;

            // Re-enable focus on every second touch event
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // A tap sends a DOWN then an UP event, so the count reaches 2 on the UP and focus
                // is restored; returning false lets the EditText handle the event as well.
                this.flag++;
                if (this.flag == 2) {
                    this.flag = 0;
                    DynamicDetailActivity.this.pl_content.setFocusable(true);
                    DynamicDetailActivity.this.pl_content.setFocusableInTouchMode(true);
                    DynamicDetailActivity.this.pl_content.setCursorVisible(true);
                }
                return false;
            }
        });
    }

    /**
     * Posts the trimmed text as a comment on this post, or as a reply when replyId is set; blank
     * input shows a toast and sends nothing.
     */
    private void sendAppraise() {
        String trim = this.pl_content.getText().toString().trim();
        if (TextUtils.isEmpty(trim)) {
            CommonUtils.showToastShort(this, "请输入评论内容！");
            return;
        }
        System.out.println("_______re:" + this.replyId);
        // The response only decides which toast to show: the success text for code "200",
        // otherwise the server's "msg". The comment list is not reloaded.
        MyOkHttpLoginUtils.postRequest(WebUrlUtils2.addcomment).addParams("trendId", "" + this.id).addParams("content", trim).addParams("replyId", this.replyId).build().execute(new OnResultCallBack(this, "") {
            public void onSuccess(boolean z, String str) {
                System.out.println("___addpl:" + str + "__" + DynamicDetailActivity.this.id);
                try {
                    JSONObject jSONObject = new JSONObject(str);
                    if ("200".equals(jSONObject.get("code") + "")) {
                        CommonUtils.showToastShort(DynamicDetailActivity.this, "评论发送成功，请等待审核");
                    } else {
                        CommonUtils.showToastShort(DynamicDetailActivity.this, "" + jSONObject.get("msg"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // Runs as soon as the request is queued, before any response arrives.
        this.pl_content.setText("");
    }

    protected void initView() {
    }

    /**
     * Sets up the player with a standard controller, its prepare, complete, error, title,
     * playback-control and gesture parts, orientation following and seeking; str becomes the title
     * and str2 the URL, and playback starts at once.
     */
    protected void initVideo(String str, String str2) {
        if (getIntent() != null) {
            StandardVideoController standardVideoController = new StandardVideoController(this);
            standardVideoController.setEnableOrientation(true);
            PrepareView prepareView = new PrepareView(this);
            standardVideoController.addControlComponent(prepareView);
            standardVideoController.addControlComponent(new CompleteView(this));
            standardVideoController.addControlComponent(new ErrorView(this));
            TitleView titleView = new TitleView(this);
            standardVideoController.addControlComponent(titleView);
            standardVideoController.addControlComponent(new VodControlView(this));
            standardVideoController.addControlComponent(new GestureView(this));
            standardVideoController.setCanChangePosition(true);
            titleView.setTitle(str);
            this.video.setVideoController(standardVideoController);
            this.video.setUrl(str2);
            // Attaches the listener that logs the video size once the player reports state 3.
            this.video.addOnStateChangeListener(this.mOnStateChangeListener);
            this.video.start();
        }
    }

    protected int getLayoutId() {
        return R.layout.activity_dynamic_detail;
    }

    /**
     * Only state 3 is handled: it reads getVideoSize and logs index 0 as the width and index 1 as
     * the height.
     */
    VideoView.OnStateChangeListener mOnStateChangeListener = new VideoView.SimpleOnStateChangeListener() {
        public void onPlayerStateChanged(int i) {
        }

        public void onPlayStateChanged(int i) {
            if (i != 3) {
                return;
            }
            int[] videoSize = DynamicDetailActivity.this.video.getVideoSize();
            StringBuilder sb = new StringBuilder();
            sb.append("视频宽：");
            sb.append(videoSize[0]);
            L.d(sb.toString());
            StringBuilder sb2 = new StringBuilder();
            sb2.append("视频高：");
            sb2.append(videoSize[1]);
            L.d(sb2.toString());
        }
    };
}
