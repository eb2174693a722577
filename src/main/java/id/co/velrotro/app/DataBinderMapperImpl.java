/*
 * Chooses which generated ViewDataBinding to construct for an inflated view, for a fixed set of 21
 * layouts. A static table turns a layout resource id into a small local code. The single-view
 * getDataBinder switches on that code, checks the root view's tag against the one expected tag,
 * and either constructs the matching binding or throws. Unknown layouts yield null, and
 * collectDependencies names the library's base-adapters mapper as the one other mapper. The
 * multi-view overload, getLayoutId and convertBrIdToString construct nothing and return null or 0.
 */
package id.co.velrotro.app;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding.BaseViewBindingImpl;
import app.binding.CertificateListBinding;
import app.binding.ChatAvatarBinding;
import app.binding.DetailBinding;
import app.binding.ExpandableListBinding2;
import app.binding.GuidelineTextBinding;
import app.binding.HashtagBinding;
import app.binding.MediaBinding;
import app.binding.MonthBinding;
import app.binding.NoResultBinding;
import app.binding.PackItemBinding;
import app.binding.PdfViewerBindingImpl;
import app.binding.PinCodeBinding;
import app.binding.ProfileAvatarBinding;
import app.binding.RegisterReferralBinding;
import app.binding.ReviewFormBinding;
import app.binding.SharedMediaBinding;
import app.binding.StickerBinding;
import app.binding.StickerDetailBinding2;
import app.binding.SubscriberProfileBinding;
import app.binding.VerifyCodeBinding;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * Local codes run from 1 to 21, one per layout. They start at 1 because SparseIntArray.get
     * returns 0 for an absent key, and getDataBinder reads 0 as an unknown layout.
     */
    private static final int LAYOUT_ACTIVITYCALLQUALITY = 1;

    private static final int LAYOUT_ACTIVITYCERTIFICATECATEGORY = 2;

    private static final int LAYOUT_ACTIVITYGROUPMEMBERLIST = 3;

    private static final int LAYOUT_ACTIVITYHEALTHCARDDETAIL = 4;

    private static final int LAYOUT_ACTIVITYHEALTHCARDLIST = 5;

    private static final int LAYOUT_ACTIVITYOTHERCERTIFICATE = 6;

    private static final int LAYOUT_ACTIVITYPINCODE = 7;

    private static final int LAYOUT_ACTIVITYREGISTER = 8;

    private static final int LAYOUT_ACTIVITYSEARCHPHONE = 9;

    private static final int LAYOUT_ACTIVITYSTICKERDETAIL = 10;

    private static final int LAYOUT_ACTIVITYVERIFYPHONE = 11;

    private static final int LAYOUT_ITEMCERTIFICATECATEGORY = 12;

    private static final int LAYOUT_ITEMEDITCAPTIONTHUMBNAIL = 13;

    private static final int LAYOUT_ITEMEDITMEMBER = 14;

    private static final int LAYOUT_ITEMHASHTAG = 15;

    private static final int LAYOUT_ITEMHEALTHCARD = 16;

    private static final int LAYOUT_ITEMMENTIONLISTMEMBER = 17;

    private static final int LAYOUT_ITEMMONTH = 18;

    private static final int LAYOUT_ITEMSTICKERPREVIEW = 19;

    private static final int LAYOUT_ITEMVIEWLIKESLIST = 20;

    private static final int LAYOUT_VIEWSTICKERDETAILSKELETON = 21;

    /**
     * Keyed by layout resource id with a local code as the value; the initial capacity of 21
     * matches the 21 puts below.
     */
    public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(21);

    static {
        // Filled once at class load, before any getDataBinder call can read the table.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_call_quality, LAYOUT_ACTIVITYCALLQUALITY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_certificate_category, LAYOUT_ACTIVITYCERTIFICATECATEGORY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_group_member_list, LAYOUT_ACTIVITYGROUPMEMBERLIST);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_health_card_detail, LAYOUT_ACTIVITYHEALTHCARDDETAIL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_health_card_list, LAYOUT_ACTIVITYHEALTHCARDLIST);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_other_certificate, LAYOUT_ACTIVITYOTHERCERTIFICATE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_pin_code, LAYOUT_ACTIVITYPINCODE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_register, LAYOUT_ACTIVITYREGISTER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_search_phone, LAYOUT_ACTIVITYSEARCHPHONE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_sticker_detail, LAYOUT_ACTIVITYSTICKERDETAIL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_verify_phone, LAYOUT_ACTIVITYVERIFYPHONE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_certificate_category, LAYOUT_ITEMCERTIFICATECATEGORY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_edit_caption_thumbnail, LAYOUT_ITEMEDITCAPTIONTHUMBNAIL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_edit_member, LAYOUT_ITEMEDITMEMBER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_hashtag, LAYOUT_ITEMHASHTAG);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_health_card, LAYOUT_ITEMHEALTHCARD);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_mention_list_member, LAYOUT_ITEMMENTIONLISTMEMBER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_month, LAYOUT_ITEMMONTH);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_sticker_preview, LAYOUT_ITEMSTICKERPREVIEW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_view_likes_list, LAYOUT_ITEMVIEWLIKESLIST);
        // Adding a layout needs a new constant, a put here and a switch case. A put without a case
        // makes getDataBinder pass the tag check and then fall through to null.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_sticker_detail_skeleton, LAYOUT_VIEWSTICKERDETAILSKELETON);
    }

    /**
     * Lists the data-binding library's base-adapters mapper as the single dependency, so the
     * runtime also consults that mapper.
     */
    @Override
    public final List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // Returns 0 for a layout id that is not in the table.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        // Zero means the layout is not one of this mapper's, so the method skips to null and lets
        // the caller try other mappers.
        if(localizedLayoutId > 0) {
            final Object tag = view.getTag();
            // A null tag is rejected before any case, with a plain RuntimeException rather than
            // the per-layout IllegalArgumentException.
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // Each comparison is written as constant.equals(tag), so a tag that is not a String
            // fails the match and reaches that case's throw rather than a cast error.
            switch(localizedLayoutId) {
                // Binding class names here do not follow the layout names: activity_call_quality
                // is built as ReviewFormBinding. Look up a pairing in this switch rather than
                // guessing it from names.
                case  LAYOUT_ACTIVITYCALLQUALITY: {
                    if("layout/activity_call_quality_0".equals(tag)) {
                        return new ReviewFormBinding(component, view);
                    }
                    // The message includes the received tag, so a wrong layout variant or a stray
                    // tag on the root view can be seen in the exception.
                    throw new IllegalArgumentException("The tag for activity_call_quality is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYCERTIFICATECATEGORY: {
                    if("layout/activity_certificate_category_0".equals(tag)) {
                        return new CertificateListBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_certificate_category is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYGROUPMEMBERLIST: {
                    if("layout/activity_group_member_list_0".equals(tag)) {
                        return new SharedMediaBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_group_member_list is invalid. Received: " + tag);
                }
                // activity_health_card_detail is the only layout bound by a class named with an
                // Impl suffix, apart from item_edit_member below.
                case  LAYOUT_ACTIVITYHEALTHCARDDETAIL: {
                    if("layout/activity_health_card_detail_0".equals(tag)) {
                        return new PdfViewerBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_health_card_detail is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYHEALTHCARDLIST: {
                    if("layout/activity_health_card_list_0".equals(tag)) {
                        return new ExpandableListBinding2(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_health_card_list is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYOTHERCERTIFICATE: {
                    if("layout/activity_other_certificate_0".equals(tag)) {
                        return new NoResultBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_other_certificate is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYPINCODE: {
                    if("layout/activity_pin_code_0".equals(tag)) {
                        return new PinCodeBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_pin_code is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYREGISTER: {
                    if("layout/activity_register_0".equals(tag)) {
                        return new RegisterReferralBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_register is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYSEARCHPHONE: {
                    if("layout/activity_search_phone_0".equals(tag)) {
                        return new SubscriberProfileBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_search_phone is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYSTICKERDETAIL: {
                    if("layout/activity_sticker_detail_0".equals(tag)) {
                        return new StickerDetailBinding2(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_sticker_detail is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYVERIFYPHONE: {
                    if("layout/activity_verify_phone_0".equals(tag)) {
                        return new VerifyCodeBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_verify_phone is invalid. Received: " + tag);
                }
                // Item layouts start here; they are matched the same way as the activity layouts
                // above.
                case  LAYOUT_ITEMCERTIFICATECATEGORY: {
                    if("layout/item_certificate_category_0".equals(tag)) {
                        return new GuidelineTextBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_certificate_category is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMEDITCAPTIONTHUMBNAIL: {
                    if("layout/item_edit_caption_thumbnail_0".equals(tag)) {
                        return new MediaBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_edit_caption_thumbnail is invalid. Received: " + tag);
                }
                // item_edit_member is built as BaseViewBindingImpl.
                case  LAYOUT_ITEMEDITMEMBER: {
                    if("layout/item_edit_member_0".equals(tag)) {
                        return new BaseViewBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_edit_member is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMHASHTAG: {
                    if("layout/item_hashtag_0".equals(tag)) {
                        return new HashtagBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_hashtag is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMHEALTHCARD: {
                    if("layout/item_health_card_0".equals(tag)) {
                        return new DetailBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_health_card is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMMENTIONLISTMEMBER: {
                    if("layout/item_mention_list_member_0".equals(tag)) {
                        return new ChatAvatarBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_mention_list_member is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMMONTH: {
                    if("layout/item_month_0".equals(tag)) {
                        return new MonthBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_month is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMSTICKERPREVIEW: {
                    if("layout/item_sticker_preview_0".equals(tag)) {
                        return new StickerBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_sticker_preview is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMVIEWLIKESLIST: {
                    if("layout/item_view_likes_list_0".equals(tag)) {
                        return new ProfileAvatarBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_view_likes_list is invalid. Received: " + tag);
                }
                // The skeleton view layout is bound by PackItemBinding; it is the last of the 21
                // codes.
                case  LAYOUT_VIEWSTICKERDETAILSKELETON: {
                    if("layout/view_sticker_detail_skeleton_0".equals(tag)) {
                        return new PackItemBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for view_sticker_detail_skeleton is invalid. Received: " + tag);
                }
            }
        }
        // Reached when the layout id is unknown, and also when a code is in the table but has no
        // case in the switch.
        return null;
    }

    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        if(views.length == 0) {
            return null;
        }
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if(localizedLayoutId > 0) {
            // Only views[0] is read; the tags of the other root views are never checked.
            final Object tag = views[0].getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        return 0;
    }

    @Override
    public String convertBrIdToString(int localId) {
        return null;
    }
}
