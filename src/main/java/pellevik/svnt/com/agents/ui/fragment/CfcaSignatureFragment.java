/*
 * Drives a merchant signature step. It shows a swipeable image carousel with a dot indicator and a
 * radio switch between a handwritten-signature panel and an electronic-seal panel. It also has
 * actions to open the signature screen, pick a seal photo from the camera or gallery, or confirm.
 * init looks up the views, then wires listeners, fills the image list and adapter, builds one dot
 * per image and sets the name label. The dots depend on the list already being filled. Confirm
 * returns RESULT_OK with an empty "result_data" extra and finishes the host activity.
 */
package pellevik.svnt.com.agents.ui.fragment;

import pellevik.svnt.com.agents.R;
import pellevik.svnt.com.agents.base.BaseFragment;
import pellevik.svnt.com.agents.rxdialog.PhotoUtil;
import pellevik.svnt.com.agents.ui.BusinessSignatureActivity;
import pellevik.svnt.com.agents.utils.DataModelUtils;
import pellevik.svnt.com.agents.utils.DialogUtil;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.gartevik.corelib.image.ImageLoader;
import com.gartevik.corelib.utils.L;

import java.util.ArrayList;
import java.util.List;

public class CfcaSignatureFragment extends BaseFragment implements View.OnClickListener{

    private Button mButton;
    private ViewPager viewPager;
    private PagerAdapter adapter;
    private ViewGroup group;
    private ImageView imageView;
    private ImageView[] imageViews;
    private LinearLayout mEditSignature;
    private LinearLayout mUploadSeal;
    private RadioGroup mRadioGroup;
    private LinearLayout mSelfSignature;
    private LinearLayout mElectronicSeal;
    private TextView signatureName;
    private String name;

    /**
     * Only orderNo goes into the arguments, and onCreateView reads it back.
     */
    public static CfcaSignatureFragment getInstance(String orderNo, boolean isReApply) {
        CfcaSignatureFragment cfcaSignatureFragment = new CfcaSignatureFragment();
        Bundle bundle = new Bundle();
        bundle.putString("orderNo", orderNo);
        cfcaSignatureFragment.setArguments(bundle);
        return cfcaSignatureFragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        if (getArguments() != null) {
            String string = getArguments().getString("orderNo");
            L.d("接收到参数：" + string);
            // Without arguments, orderNo keeps its field initializer.
            orderNo = string;
        }
        return view;
    }

    @Override
    protected View getRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_cfca_signature, null);
        return rootView;
    }

    /**
     * The same list object is handed to the pager adapter and read by initPointer to size the dot
     * array.
     */
    private List<String> list = new ArrayList<>();

    private String orderNo = "";
    @Override
    protected void init(View rootView) {
        mButton = rootView.findViewById(R.id.btn_action);
        group = (ViewGroup) rootView.findViewById(R.id.vp_indicator);
        viewPager = (ViewPager) rootView.findViewById(R.id.vp_cfca_photos);
        mEditSignature = ((LinearLayout) rootView.findViewById(R.id.ll_edit_signature));
        mUploadSeal = ((LinearLayout) rootView.findViewById(R.id.ll_upload_seal));
        mRadioGroup = ((RadioGroup) rootView.findViewById(R.id.rg_group));
        mSelfSignature = ((LinearLayout) rootView.findViewById(R.id.ll_bussiness_self_signature));
        mElectronicSeal = ((LinearLayout) rootView.findViewById(R.id.ll_bussiness_electronic_seal));
        signatureName = ((TextView) rootView.findViewById(R.id.tv_signature_name));

        initListener();
        initPageAdapter();
        initPointer();
        initData();
    }

    private void initData() {
        name = "张三";
        setFlagText(signatureName, name);
    }

    /**
     * Builds an HTML label with the name in red. API 24 and above use the flags overload of
     * Html.fromHtml, and older versions use the single-argument form.
     */
    private void setFlagText(TextView textView, String name) {
        String htmlFlag = "商户本人签名（请用正楷字体：<font color=#F44242>" + name + "</font>)";
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            textView.setText(Html.fromHtml(htmlFlag, Html.FROM_HTML_MODE_LEGACY));
        } else {
            //noinspection deprecation
            textView.setText(Html.fromHtml(htmlFlag));
        }
    }

    /**
     * Creates one ImageView per URL on demand. instantiateItem returns the view itself, which is
     * why isViewFromObject compares by identity and destroyItem casts the key back to a View.
     */
    private class PhotosPagerAdapter extends PagerAdapter {

        private List<String> list;
        private Context mContext;

        public PhotosPagerAdapter(Context context, List list){
            this.list = list;
            this.mContext = context;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View)object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView imageView = new ImageView(mContext);
            // position is always below getCount, so the modulo leaves it unchanged. For example,
            // with 3 images, position 2 stays 2.
            ImageLoader.getInstance().loadImage(list.get(position%list.size()), imageView);
            container.addView(imageView);
            return imageView;
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }
    }

    // 初始化viewpager适配器
    private void initPageAdapter() {

        list.add("http://img5.imgtn.bdimg.com/it/u=3300305952,1328708913&fm=26&gp=0.jpg");
        list.add("https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1560168506596&di=f321b2e5f2291af382d843f9ad492988&imgtype=0&src=http%3A%2F%2Fpic24.nipic.com%2F20121027%2F3809112_170617911000_2.jpg");
        list.add("http://pic40.nipic.com/20140331/9469669_142840860000_2.jpg");

        adapter = new PhotosPagerAdapter(getActivity(), list);

        viewPager.setAdapter(adapter);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_action:
                Intent intent = new Intent();
                // Sends back an empty "result_data" extra along with RESULT_OK before closing the
                // host activity.
                intent.putExtra("result_data", "");
                getActivity().setResult(Activity.RESULT_OK, intent);
                getActivity().finish();
                break;
            case R.id.ll_edit_signature:
                startActivity(new Intent(getActivity(), BusinessSignatureActivity.class));
                break;
            case R.id.ll_upload_seal:
                // Options come from DataModelUtils.getPhotoList. Per the case comments, index 0
                // opens the camera and index 1 the gallery, and both pass request code 0.
                DialogUtil.showBottomDialog(new DataModelUtils(getActivity()).getPhotoList(), new DialogUtil.SelectDialogListener() {
                    @Override
                    public void onItemClick(int position) {
                        switch (position){
                            case 0:  // 选择相机
                                PhotoUtil.takePicture(getActivity(), null, 0);
                                break;
                            case 1: // 选择图库
                                PhotoUtil.openPic(getActivity(), 0);
                                break;
                        }
                    }
                });
                break;
        }
    }

    private void initListener() {
        mButton.setOnClickListener(this);
        mEditSignature.setOnClickListener(this);
        mUploadSeal.setOnClickListener(this);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {

                // Marks the selected page's dot and resets every other dot. imageViews is read
                // only when a page changes, so building it in initPointer after this listener is
                // registered is fine.
                for (int i = 0; i < imageViews.length; i++) {
                    imageViews[position].setBackgroundResource(R.drawable.cfca_selected);
                    if (position != i) {
                        imageViews[i].setBackgroundResource(R.drawable.cfca_unselected);
                    }
                }

            }

            @Override
            public void onPageScrollStateChanged(int arg0) {

            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {

            }
        });

        mRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // Each radio button shows its own panel and hides the other one.
                if (i == R.id.rb_button1) {// 商户本人签名
                    mSelfSignature.setVisibility(View.VISIBLE);
                    mElectronicSeal.setVisibility(View.GONE);
                } else if (i == R.id.rb_button2) { // 商户本人电子印章
                    mSelfSignature.setVisibility(View.GONE);
                    mElectronicSeal.setVisibility(View.VISIBLE);
                }
            }
        });

    }

    // 小圆点
    private void initPointer() {
        // One dot per image in list, so this must run after initPageAdapter. Each dot is 20x20 px
        // with 8 px side margins, and the first starts selected to match page 0.
        imageViews = new ImageView[list.size()];

        for (int i = 0; i < imageViews.length; i++) {
            imageView = new ImageView(getActivity());
            LinearLayout.LayoutParams layoutparas = new LinearLayout.LayoutParams(20,20);
            layoutparas.setMargins(8, 0, 8, 0);
            imageView.setLayoutParams(layoutparas);
            imageViews[i] = imageView;
            if (i == 0) {
                imageViews[i].setBackgroundResource(R.drawable.cfca_selected);
            } else {
                imageViews[i].setBackgroundResource(R.drawable.cfca_unselected);
            }
            group.addView(imageViews[i]);
        }

    }

}
