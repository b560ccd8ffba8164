/*
 * Lets the user choose notice recipients from classes and their members in an expandable list.
 * Classes come from the static RecipentListModel list when it has entries, otherwise from the
 * connector-list API, after which setSelect marks the initial selection. The public fields
 * selectReturn, selectClassesId and selectUsesId are only read in this file; on confirm they are
 * returned to the caller with result code 200, and the class list is stored in RecipentListModel
 * so the next visit reuses it instead of fetching again.
 */
package com.iflytek.eclass.views;

import android.content.Intent;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.iflytek.eclass.R;
import com.iflytek.eclass.adapters.RecipientExpandableAdapter;
import com.iflytek.eclass.common.ApiUrls;
import com.iflytek.eclass.models.ClazzConnectModel;
import com.iflytek.eclass.models.RecipentListModel;
import com.iflytek.eclass.mvc.EClassApplication;
import com.iflytek.eclass.utilities.LogUtil;
import com.iflytek.eclass.utilities.NetAlertEnum;
import com.iflytek.eclass.utilities.StringUtils;
import com.iflytek.eclass.utilities.ToastUtil;
import com.iflytek.sunflower.FlowerCollector;
import com.iflytek.utilities.NetworkUtil;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;

import java.util.ArrayList;

import org.apache.http.Header;

public class RecipentActivity extends InsideActivity implements
        View.OnClickListener {
    static String TAG = "RecipentActivity";
    LinearLayout load_fail;
    private ExpandableListView all_class_listView;
    RecipientExpandableAdapter mAdapter;
    /**
     * Starts empty; initViews swaps in the stored list when it has entries, and a successful fetch
     * appends to it.
     */
    ArrayList<ClazzConnectModel> ccm = new ArrayList<>();
    ImageView divider;
    private LinearLayout back_img;
    private TextView ok_tv;
    public TextView select_clsmembers;
    private EClassApplication app;
    /**
     * 定义最终返回的具体结果
     */
    public String selectReturn = ""; // 选择的所有班级
    public ArrayList selectClassesId = new ArrayList(); // 选择的班级id
    public ArrayList selectUsesId = new ArrayList(); // 选择的用户id
    /**
     * 页面标记
     */
    public static final String FROM_WHERE= "from_notice";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.recipient_layout);
        app = (EClassApplication)getApplication();
        FlowerCollector.setUserID(this,app.getCurrentUser().getUserId());
        initViews();
        // Runs after initViews, so a stored list with entries means no network fetch, and its
        // selection states are kept as they were.
        if (ccm.size() == 0){
            getConnectData();
        }
    }

    private void initViews() {
        all_class_listView = (ExpandableListView) findViewById(R.id.all_class_members);
        select_clsmembers = (TextView) findViewById(R.id.select_class_members);
        select_clsmembers.setMovementMethod(ScrollingMovementMethod.getInstance());
        load_fail = (LinearLayout) findViewById(R.id.load_fail);
        divider = (ImageView)findViewById(R.id.divider);
        back_img = (LinearLayout) findViewById(R.id.recipient_back);
        ok_tv = (TextView) findViewById(R.id.recipient_ok);

        back_img.setOnClickListener(this);
        ok_tv.setOnClickListener(this);

        if(RecipentListModel.getList().size()>0){
            ccm = RecipentListModel.getList();
        }

        mAdapter = new RecipientExpandableAdapter(RecipentActivity.this, ccm, app);
        // 去掉箭头
        all_class_listView.setGroupIndicator(null);
        all_class_listView.setAdapter(mAdapter);
    }

    private void getConnectData() {
        RequestParams params = new RequestParams();
        params.add("userId", app.getCurrentUser().getUserId());
        params.add("roleName", app.getCurrentUser().getRoleName());
        if(app.getToken()==null){
            ToastUtil.showErrorToast(this,getResources().getString(R.string.info_token_fail));
        }
        else {
            // The token is added to the URL with "&", while userId and roleName go in the request
            // params.
            String url = ApiUrls.CONNECTOR_LIST_URL + "&access_token=" + app.getToken();
            app.getClient().get(this, url, params, new TextHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers,
                                      String responseString) {
                    LogUtil.debug(TAG, "getConnectData");
                    Gson gson = new Gson();
                    ArrayList<ClazzConnectModel> list = gson.fromJson(
                            responseString,
                            new TypeToken<ArrayList<ClazzConnectModel>>() {
                            }.getType());
                    // Rows are appended, then setSelect marks the initial selection before the
                    // adapter redraws.
                    ccm.addAll(list);
                    setSelect();
                    load_fail.setVisibility(View.GONE);
                    select_clsmembers.setVisibility(View.VISIBLE);
                    divider.setVisibility(View.VISIBLE);
                    mAdapter.notifyDataSetChanged();
                }

                @Override
                public void onFailure(int statusCode, Header[] headers,
                                      String responseString, Throwable throwable) {
                    // Failure with the network up shows the load-failed view; with no network only
                    // a toast appears and the views are left unchanged.
                    if(NetworkUtil.isNetworkAvailable()) {//如果有网络但该方法还是触发，则一定是出错了
                        load_fail.setVisibility(View.VISIBLE);
                        select_clsmembers.setVisibility(View.GONE);
                        divider.setVisibility(View.GONE);
                    }
                    else
                        NetAlertEnum.NO_NET.showToast();
                    LogUtil.error(TAG, "getConnectData");
                }
            });
        }

    }

    /**
     * With no "class_id" extra, every class and all of its members are selected. With one, only
     * the matching class and its members are selected and the rest cleared; for example class_id
     * "c2" over classes c1 and c2 selects c2 and its members and clears c1.
     */
    final void setSelect(){
        String class_id = this.getIntent().getStringExtra("class_id");
        for(int i=0;i<ccm.size();i++){
            if(StringUtils.isEmpty(class_id)){
                ccm.get(i).setSelected(true);
                for(int j=0;j<ccm.get(i).getConnector().size();j++){//ArrayList中的每一项 UserModel （用户）
                    ccm.get(i).getConnector().get(j).setSelected(true);
                }
                continue;
            }
            if(ccm.get(i).getClassId().equals(class_id)){
                ccm.get(i).setSelected(true);
                for(int j=0;j<ccm.get(i).getConnector().size();j++){//ArrayList中的每一项 UserModel （用户）
                    ccm.get(i).getConnector().get(j).setSelected(true);
                }
            }else{
                ccm.get(i).setSelected(false);
                for(int j=0;j<ccm.get(i).getConnector().size();j++){//ArrayList中的每一项 UserModel （用户）
                    ccm.get(i).getConnector().get(j).setSelected(false);
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.recipient_back:
                finish();
                break;
            case R.id.recipient_ok:
                if (NetworkUtil.isNetworkAvailable()) {
                    // Confirm needs a non-empty selectReturn; otherwise a notice toast asks for a
                    // choice and the screen stays open.
                    if(!selectReturn.equals("")){
                        Intent data = new Intent();
                        Bundle b = new Bundle();
                        b.putString("recipent", selectReturn);
                        // Raw lists; the receiver reads them as string lists, so their elements
                        // are expected to be Strings.
                        b.putStringArrayList("selectClassesId", selectClassesId);
                        b.putStringArrayList("selectUsesId", selectUsesId);
                        data.putExtras(b);
                        // Result code 200 is used rather than RESULT_OK, so the caller has to
                        // check for 200.
                        this.setResult(200, data);
                        // Saves the classes with their current selection states, so the next visit
                        // skips the fetch and shows the same choices.
                        RecipentListModel.setList(ccm);
                        finish();
                    }else{
                        ToastUtil.showNoticeToast(this, getResources().getString(R.string.recipent_unselect));
                    }

                } else {
                    NetAlertEnum.NO_NET.showToast();
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
