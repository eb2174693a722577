/*
 * Gathers every view reference of a chat screen layout into one holder that does not change after
 * construction. The constructor takes one argument per public final field and stores each
 * unchanged. getRoot hands back rootView as the view to attach to a window or return from a
 * fragment. No lookup, null check, listener or adapter setup happens here, so the code that builds
 * this object decides which view each name gets and whether any of them is null.
 */
package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import id.co.velrotro.app.page.chat.view.RecordingView;
import id.co.velrotro.app.widget.ChatExtButtonView;
import id.co.velrotro.app.widget.ChatItemView;
import id.co.velrotro.app.widget.TypingDotsView;

/**
 * Implements ViewBinding only through getRoot. Every other member is a plain field, so callers
 * read views directly instead of calling lookup methods.
 */
public final class ChatScreenBinding2 implements ViewBinding {

    public final ConstraintLayout rootView;               // Root layout utama chat
    /**
     * The three ChatItemView fields (incoming, outgoing and system) share one type. Only their
     * position among the constructor arguments decides which view each name holds, and swapping
     * two of them still compiles.
     */
    public final ChatItemView bubbleIncoming;
    /**
     * buttonAttach, buttonSend and buttonVoice are AppCompatImageButton, a different type from the
     * AppCompatImageView icons below. Any click handling on them is attached by whoever uses the
     * binding.
     */
    public final AppCompatImageButton buttonAttach;
    public final ChatItemView bubbleOutgoing;
    public final ChatItemView bubbleSystem;
    public final AppCompatImageButton buttonSend;
    public final AppCompatImageButton buttonVoice;
    /**
     * dividerInput, inputTopSeparator, dividerToolbar, topDivider and bottomDivider are typed only
     * as View. Code that needs a more specific widget must cast, and that cast depends on what the
     * layout actually inflates.
     */
    public final View dividerInput;
    public final ConstraintLayout inputContainer;
    /**
     * editMessage is an AppCompatEditText while editPlain is a plain EditText. Both offer getText,
     * but AppCompat-only calls such as setSupportBackgroundTintList exist only on editMessage's
     * declared type.
     */
    public final AppCompatEditText editMessage;
    public final EditText editPlain;
    /**
     * Every icon field from iconEmoji to iconMute is an AppCompatImageView except iconGif2. A
     * mix-up among them is therefore not caught by the compiler, and the constructor's parameter
     * order must match the field order exactly.
     */
    public final AppCompatImageView iconEmoji;
    public final AppCompatImageView iconGallery;
    public final AppCompatImageView iconCamera;
    public final AppCompatImageView iconFile;
    public final AppCompatImageView iconLocation;
    public final AppCompatImageView iconContact;
    public final AppCompatImageView iconSticker;
    public final AppCompatImageView iconGif;
    public final AppCompatImageView iconVoice;
    public final AppCompatImageView iconSend;
    public final AppCompatImageView iconReply;
    public final AppCompatImageView iconForward;
    public final AppCompatImageView iconDelete;
    /**
     * iconGif2 is declared as a plain ImageView, so any ImageView subclass from the layout fits.
     * AppCompat tint helpers such as setSupportImageTintList are not available on it without a
     * cast.
     */
    public final ImageView iconGif2;
    public final AppCompatImageView iconRead;
    public final AppCompatImageView iconDelivered;
    public final AppCompatImageView iconProgress;
    public final AppCompatImageView iconError;
    public final AppCompatImageView iconMute;
    /**
     * Each ConstraintLayout here is a separate reference. Changing one's visibility affects
     * another only if the layout nests one inside the other.
     */
    public final ConstraintLayout layoutAudio;
    public final ConstraintLayout layoutReply;
    public final ConstraintLayout layoutQuote;
    public final ConstraintLayout layoutMedia;
    public final ConstraintLayout layoutLink;
    /**
     * containerButton and containerSecondary are LinearLayout, so children added to them in code
     * stack along that layout's orientation rather than by constraints.
     */
    public final LinearLayout containerButton;
    public final ConstraintLayout dateSystem;
    public final LinearLayout containerSecondary;
    public final ConstraintLayout containerDate;
    public final ConstraintLayout containerTyping;
    public final ConstraintLayout containerSticker;
    public final ConstraintLayout recordingOverlay;
    public final View inputTopSeparator;
    public final RecordingView recordingView;
    /**
     * None of the three RecyclerView fields shows items until a caller gives it both an adapter
     * and a LayoutManager, in code or in the layout XML. This holder sets neither.
     */
    public final RecyclerView recyclerMessages;
    public final RecyclerView recyclerGalleryList;
    public final RecyclerView recyclerStickerGroup;
    /**
     * tabLayout and pagerContent are stored independently. Tabs follow pages only after a caller
     * connects them, for example with TabLayout.setupWithViewPager.
     */
    public final TabLayout tabLayout;
    /**
     * The text fields mix TextView and AppCompatTextView. The declared field type, not the widget
     * actually inflated, limits which methods callers can use without casting.
     */
    public final TextView textTitle;
    public final AppCompatTextView textSubtitle;
    public final AppCompatTextView textCount;
    public final AppCompatTextView textLastMessage;
    public final TextView textName;
    public final TextView textAgent;
    public final TextView textTime;
    public final TextView textDate;
    public final AppCompatTextView textUnread;
    public final AppCompatTextView textTyping;
    public final TextView textListName;
    public final TextView textListSize;
    public final TextView textCaption;
    public final AppCompatTextView textHeader;
    public final AppCompatTextView tvGifTitle;
    public final AppCompatTextView textInfo;
    public final ConstraintLayout layoutEncrypt;
    public final View dividerToolbar;
    /**
     * The five ChatExtButtonView menu entries share one type, so, as with the bubbles, only
     * constructor argument order keeps each name on its own view.
     */
    public final ChatExtButtonView menuDocument;
    public final ChatExtButtonView menuCamera;
    public final ChatExtButtonView menuLocation;
    public final ChatExtButtonView menuContact;
    public final ChatExtButtonView menuPolling;
    public final View topDivider;
    public final View bottomDivider;
    public final TypingDotsView viewDots;
    public final ViewPager pagerContent;

    /**
     * Assigns each argument to the field of the same name with no null checks or casts, so a null
     * argument becomes a null field that fails only when a caller dereferences it. Many
     * neighbouring parameters share a type. A caller that reorders arguments therefore gets a
     * binding whose names point at the wrong views, with no compile error.
     */
    public ChatScreenBinding2(ConstraintLayout rootView,
                              ChatItemView bubbleIncoming,
                              AppCompatImageButton buttonAttach,
                              ChatItemView bubbleOutgoing,
                              ChatItemView bubbleSystem,
                              AppCompatImageButton buttonSend,
                              AppCompatImageButton buttonVoice,
                              View dividerInput,
                              ConstraintLayout inputContainer,
                              AppCompatEditText editMessage,
                              EditText editPlain,
                              AppCompatImageView iconEmoji,
                              AppCompatImageView iconGallery,
                              AppCompatImageView iconCamera,
                              AppCompatImageView iconFile,
                              AppCompatImageView iconLocation,
                              AppCompatImageView iconContact,
                              AppCompatImageView iconSticker,
                              AppCompatImageView iconGif,
                              AppCompatImageView iconVoice,
                              AppCompatImageView iconSend,
                              AppCompatImageView iconReply,
                              AppCompatImageView iconForward,
                              AppCompatImageView iconDelete,
                              ImageView iconGif2,
                              AppCompatImageView iconRead,
                              AppCompatImageView iconDelivered,
                              AppCompatImageView iconProgress,
                              AppCompatImageView iconError,
                              AppCompatImageView iconMute,
                              ConstraintLayout layoutAudio,
                              ConstraintLayout layoutReply,
                              ConstraintLayout layoutQuote,
                              ConstraintLayout layoutMedia,
                              ConstraintLayout layoutLink,
                              LinearLayout containerButton,
                              ConstraintLayout dateSystem,
                              LinearLayout containerSecondary,
                              ConstraintLayout containerDate,
                              ConstraintLayout containerTyping,
                              ConstraintLayout containerSticker,
                              ConstraintLayout recordingOverlay,
                              View inputTopSeparator,
                              RecordingView recordingView,
                              RecyclerView recyclerMessages,
                              RecyclerView recyclerGalleryList,
                              RecyclerView recyclerStickerGroup,
                              TabLayout tabLayout,
                              TextView textTitle,
                              AppCompatTextView textSubtitle,
                              AppCompatTextView textCount,
                              AppCompatTextView textLastMessage,
                              TextView textName,
                              TextView textAgent,
                              TextView textTime,
                              TextView textDate,
                              AppCompatTextView textUnread,
                              AppCompatTextView textTyping,
                              TextView textListName,
                              TextView textListSize,
                              TextView textCaption,
                              AppCompatTextView textHeader,
                              AppCompatTextView tvGifTitle,
                              AppCompatTextView textInfo,
                              ConstraintLayout layoutEncrypt,
                              View dividerToolbar,
                              ChatExtButtonView menuDocument,
                              ChatExtButtonView menuCamera,
                              ChatExtButtonView menuLocation,
                              ChatExtButtonView menuContact,
                              ChatExtButtonView menuPolling,
                              View topDivider,
                              View bottomDivider,
                              TypingDotsView viewDots,
                              ViewPager pagerContent) {
        // The order of these assignments does not matter, since no assignment reads another field.
        this.rootView = rootView;
        this.bubbleIncoming = bubbleIncoming;
        this.buttonAttach = buttonAttach;
        this.bubbleOutgoing = bubbleOutgoing;
        this.bubbleSystem = bubbleSystem;
        this.buttonSend = buttonSend;
        this.buttonVoice = buttonVoice;
        this.dividerInput = dividerInput;
        this.inputContainer = inputContainer;
        this.editMessage = editMessage;
        this.editPlain = editPlain;
        this.iconEmoji = iconEmoji;
        this.iconGallery = iconGallery;
        this.iconCamera = iconCamera;
        this.iconFile = iconFile;
        this.iconLocation = iconLocation;
        this.iconContact = iconContact;
        this.iconSticker = iconSticker;
        this.iconGif = iconGif;
        this.iconVoice = iconVoice;
        this.iconSend = iconSend;
        this.iconReply = iconReply;
        this.iconForward = iconForward;
        this.iconDelete = iconDelete;
        this.iconGif2 = iconGif2;
        this.iconRead = iconRead;
        this.iconDelivered = iconDelivered;
        this.iconProgress = iconProgress;
        this.iconError = iconError;
        this.iconMute = iconMute;
        this.layoutAudio = layoutAudio;
        this.layoutReply = layoutReply;
        this.layoutQuote = layoutQuote;
        this.layoutMedia = layoutMedia;
        this.layoutLink = layoutLink;
        this.containerButton = containerButton;
        this.dateSystem = dateSystem;
        this.containerSecondary = containerSecondary;
        this.containerDate = containerDate;
        this.containerTyping = containerTyping;
        this.containerSticker = containerSticker;
        this.recordingOverlay = recordingOverlay;
        this.inputTopSeparator = inputTopSeparator;
        this.recordingView = recordingView;
        this.recyclerMessages = recyclerMessages;
        this.recyclerGalleryList = recyclerGalleryList;
        this.recyclerStickerGroup = recyclerStickerGroup;
        this.tabLayout = tabLayout;
        this.textTitle = textTitle;
        this.textSubtitle = textSubtitle;
        this.textCount = textCount;
        this.textLastMessage = textLastMessage;
        this.textName = textName;
        this.textAgent = textAgent;
        this.textTime = textTime;
        this.textDate = textDate;
        this.textUnread = textUnread;
        this.textTyping = textTyping;
        this.textListName = textListName;
        this.textListSize = textListSize;
        this.textCaption = textCaption;
        this.textHeader = textHeader;
        this.tvGifTitle = tvGifTitle;
        this.textInfo = textInfo;
        this.layoutEncrypt = layoutEncrypt;
        this.dividerToolbar = dividerToolbar;
        this.menuDocument = menuDocument;
        this.menuCamera = menuCamera;
        this.menuLocation = menuLocation;
        this.menuContact = menuContact;
        this.menuPolling = menuPolling;
        this.topDivider = topDivider;
        this.bottomDivider = bottomDivider;
        this.viewDots = viewDots;
        this.pagerContent = pagerContent;
    }

    /**
     * Returns rootView, the same object passed first to the constructor. It is the view to give to
     * setContentView or to return from a fragment's onCreateView.
     */
    @Override
    public final View getRoot() {
        return rootView;
    }
}
