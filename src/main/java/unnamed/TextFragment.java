/*
 * The text-sticker editing screen. onCreateView inflates the layout and wires its buttons, font
 * pager, 21 background buttons and colour and shadow seek bars. It then builds a hidden draft
 * StickerImageView inside textLayout, copying the style of the selected text sticker if there is
 * one. Tab taps reach showPanel through PanelTabListener, while the font, background and text
 * listeners and the seek bars edit the draft. The OK handler moves the draft into
 * EditorState.stickerLayer. The static fields are shared with the helper listeners and reassigned
 * on each onCreateView, so the most recently created view is the one they act on.
 */
package unnamed;

import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.syneno.photocollagev3.MainActivity;
import com.syneno.photocollagev3.R;
import com.syneno.photocollagev3.classes.StickerImageView;
import com.viewpagerindicator.CirclePageIndicator;

import java.io.IOException;
import java.io.InputStream;

public class TextFragment extends BaseFragment implements View.OnClickListener, SeekBar.OnSeekBarChangeListener {
    /**
     * Set only by newInstance, which replaces it on every call.
     */
    private static TextFragment instance = null;
    /**
     * Static so other classes can reach it through TextFragment; reassigned in each onCreateView.
     */
    public static TextView alertText;
    /**
     * The draft sticker that every listener here edits; a new one is created in each onCreateView.
     */
    public static StickerImageView stickerView;
    /**
     * Holds the draft sticker while it is being edited, before OK moves it to the sticker layer.
     */
    public static RelativeLayout textLayout;
    /**
     * Static so the OK and back handlers and showPanel's keyboard call share the same box.
     */
    public static EditText textInput;
    /**
     * One of the four tab panels; showPanel keeps exactly one of them visible.
     */
    public View bgPanel;
    public View colorPanel;
    public View fontPanel;
    public View shadowPanel;
    /**
     * The five top bars are hidden together by hideAllPanels.
     */
    public View editTopBar;
    public View fontTopBar;
    public View colorTopBar;
    public View shadowTopBar;
    public View bgTopBar;
    /**
     * Max 40; its progress indexes EditorState.colorPalette, so the palette needs at least 41
     * entries.
     */
    private SeekBar colorSeekBar;
    private SeekBar shadowColorSeekBar;
    private SeekBar shadowOffsetSeekBar;
    /**
     * Forwards its progress to colorSeekBar and has no effect of its own.
     */
    private SeekBar colorTmpSeekBar;
    private SeekBar shadowColorTmpSeekBar;
    /**
     * Shows FontPagerAdapter pages; pageIndicator follows it.
     */
    private ViewPager fontPager;
    /**
     * View that shows the dots for each page of the font pager
     */
    private CirclePageIndicator pageIndicator;
    /**
     * The font button last chosen through FontSelectListener; null until the first pick.
     */
    View selectedFontView;
    /**
     * Zero means not yet measured; KeyboardHeightListener sets it once.
     */
    int keyboardHeight = 0;
    private LinearLayout bgButtonsLayout;
    private View.OnClickListener bgColorListener = new BgColorListener(this);
    /**
     * Package-private so FontPagerAdapter can attach it to each font button.
     */
    View.OnClickListener fontClickListener;
    private View.OnClickListener panelTabListener;

    /**
     * The listeners are created here, and bgColorListener in its initializer, so they exist before
     * onCreateView attaches them.
     */
    public TextFragment() {
        panelTabListener = new PanelTabListener(this);
        fontClickListener = new FontSelectListener(this);
    }

    /**
     * Static and synchronized; each call replaces the stored instance with a new fragment.
     */
    public static synchronized final TextFragment newInstance() {
        return TextFragment.instance = new TextFragment();
    }

    /**
     * Static setter used by KeyboardHeightListener.
     */
    static void setKeyboardHeight(TextFragment textFragment, int keyboardHeight) {
        textFragment.keyboardHeight = keyboardHeight;
    }

    /**
     * Hides all four panels, then shows one. The keyboard is shown only for index 0 and hidden
     * otherwise. Any index outside 1 to 3 falls through to the font panel: showPanel(2) hides the
     * keyboard and shows the shadow panel.
     */
    void showPanel(int index) {
        fontPanel.setVisibility(View.GONE);
        colorPanel.setVisibility(View.GONE);
        shadowPanel.setVisibility(View.GONE);
        bgPanel.setVisibility(View.GONE);
        EditorState.setKeyboardVisible(getActivity(), textInput, index == 0);
        switch (index) {
            case 0:
            default:
                fontPanel.setVisibility(View.VISIBLE);
                break;
            case 1:
                colorPanel.setVisibility(View.VISIBLE);
                break;
            case 2:
                shadowPanel.setVisibility(View.VISIBLE);
                break;
            case 3:
                bgPanel.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public void onClick(View view) {
        // Dispatches by view id for the buttons registered in onCreateView.
        switch (view.getId()) {
            // OK commits the draft only when it has text. An empty draft on a locked edit just
            // returns to the main menu and leaves the existing sticker in place. In both cases the
            // icon, patternIndex and locked are reset.
            case R.id.imageButtonTextTopOk:
                EditorState.setKeyboardVisible(getActivity(), TextFragment.textInput, false);
                MainActivity.instance.resetMenuIcons();
                if (TextFragment.textInput.getText().toString().length() > 0) {
                    EditorState.deactivateStickers();
                    MainActivity.instance.showBottomMenu();
                    // The draft must leave textLayout before addView, because a view can have only
                    // one parent.
                    TextFragment.textLayout.removeView(TextFragment.stickerView);
                    // locked: the tool was reopened on the selected sticker, which the draft replaces.
                    if (EditorState.locked) {
                        EditorState.stickerLayer.removeView(EditorState.selectedSticker);
                    }
                    EditorState.stickerLayer.addView(TextFragment.stickerView);
                    EditorState.selectedText = TextFragment.stickerView.text;
                    // Once committed, the draft becomes the active, selected sticker on the layer.
                    TextFragment.stickerView.setResponsive(true);
                    TextFragment.stickerView.setVisibility(View.VISIBLE);
                    TextFragment.stickerView.setActive(true);
                    EditorState.selectedSticker = TextFragment.stickerView;
                } else if (EditorState.locked) {
                    EditorState.deactivateStickers();
                    MainActivity.instance.bottomTextLayout.setVisibility(View.GONE);
                    MainActivity.instance.showMainMenu();
                }
                MainActivity.instance.changeTextIcon.setImageResource(R.drawable.icon_txt);
                EditorState.patternIndex = 0;
                EditorState.locked = false;
                return;

            // Back hides the keyboard, defers to the activity's back handling and ends any locked
            // edit without committing the draft.
            case R.id.imageButtonTextTopBack:
                EditorState.setKeyboardVisible(getActivity(), TextFragment.textInput, false);
                MainActivity.instance.onBackPressed();
                EditorState.locked = false;
                return;

            // Each header button of the panels, including back, help, save and share, just
            // triggers the activity's back handling.
            case R.id.backTextBg:
            case R.id.questionTextBg:
            case R.id.saveImageTextBg:
            case R.id.shareImageTextBg:
            case R.id.backTextColor:
            case R.id.questionTextColor:
            case R.id.saveImageTextColor:
            case R.id.shareImageTextColor:
            case R.id.backTextShadow:
            case R.id.questionTextShadow:
            case R.id.saveImageTextShadow:
            case R.id.shareImageTextShadow:
            case R.id.backGotomain:
            case R.id.questionImageText:
            case R.id.saveImageText:
            case R.id.shareImageText:
                MainActivity.instance.onBackPressed();
                return;

            // Hiding a panel restores the bottom menu and the second top bar, marking the text
            // icon as selected.
            case R.id.hideFragmentTextFont:
            case R.id.hideFragmentTextBg:
            case R.id.hideFragmentTextColor:
            case R.id.hideFragmentTextShadow:
                MainActivity.instance.showBottomMenu();
                MainActivity.instance.mainTopLayout.setVisibility(View.GONE);
                MainActivity.instance.mainTopLayout2.setVisibility(View.VISIBLE);
                MainActivity.instance.resetMenuIcons();
                MainActivity.instance.changeTextIcon.setImageResource(R.drawable.icon_txt_selected);
                return;
        }
    }

    /**
     * Hides the panels, the five top bars and textLayout, but leaves the keyboard as it is.
     */
    public final void hideAllPanels() {
        this.bgPanel.setVisibility(View.GONE);
        this.shadowPanel.setVisibility(View.GONE);
        this.colorPanel.setVisibility(View.GONE);
        this.fontPanel.setVisibility(View.GONE);
        this.editTopBar.setVisibility(View.GONE);
        TextFragment.textLayout.setVisibility(View.GONE);
        this.fontTopBar.setVisibility(View.GONE);
        this.colorTopBar.setVisibility(View.GONE);
        this.shadowTopBar.setVisibility(View.GONE);
        this.bgTopBar.setVisibility(View.GONE);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container) {
        // Not attached to the container here; the returned view is attached by the caller.
        final View view = inflater.inflate(R.layout.fragment_text, container, false);
        view.findViewById(R.id.questionTextShadow).setOnClickListener(this);
        view.findViewById(R.id.backTextShadow).setOnClickListener(this);
        view.findViewById(R.id.saveImageTextShadow).setOnClickListener(this);
        view.findViewById(R.id.shareImageTextShadow).setOnClickListener(this);

        alertText = (TextView) view.findViewById(R.id.textViewTextTopAlert);

        view.findViewById(R.id.hideFragmentTextFont).setOnClickListener(this);
        view.findViewById(R.id.hideFragmentTextBg).setOnClickListener(this);
        view.findViewById(R.id.hideFragmentTextColor).setOnClickListener(this);
        view.findViewById(R.id.hideFragmentTextShadow).setOnClickListener(this);
        view.findViewById(R.id.questionTextBg).setOnClickListener(this);
        view.findViewById(R.id.backTextBg).setOnClickListener(this);
        view.findViewById(R.id.saveImageTextBg).setOnClickListener(this);
        view.findViewById(R.id.shareImageTextBg).setOnClickListener(this);

        view.findViewById(R.id.questionImageText).setOnClickListener(this);
        view.findViewById(R.id.backGotomain).setOnClickListener(this);
        view.findViewById(R.id.saveImageText).setOnClickListener(this);
        view.findViewById(R.id.shareImageText).setOnClickListener(this);

        view.findViewById(R.id.questionTextColor).setOnClickListener(this);
        view.findViewById(R.id.backTextColor).setOnClickListener(this);
        view.findViewById(R.id.saveImageTextColor).setOnClickListener(this);
        view.findViewById(R.id.shareImageTextColor).setOnClickListener(this);

        view.findViewById(R.id.imageButtonTextTopOk).setOnClickListener(this);
        view.findViewById(R.id.imageButtonTextTopBack).setOnClickListener(this);
        this.fontPanel = view.findViewById(R.id.linearLayoutTextFont);
        this.colorPanel = view.findViewById(R.id.linearLayoutTextColor);
        this.editTopBar = view.findViewById(R.id.relativeLayoutEditTextTop);
        this.fontTopBar = view.findViewById(R.id.relativeLayoutTextFontTop);
        this.colorTopBar = view.findViewById(R.id.relativeLayoutTextColorTop);
        this.shadowTopBar = view.findViewById(R.id.relativeLayoutTextShadowTop);
        this.bgTopBar = view.findViewById(R.id.relativeLayoutTextBgTop);
        this.shadowPanel = view.findViewById(R.id.linearLayoutTextShadow);
        this.bgPanel = view.findViewById(R.id.linearLayoutTextBg);
        // The tabs' Integer tags are the panel indexes that PanelTabListener passes to showPanel.
        int[] tabs = {R.id.textTabFont, R.id.textTabColor, R.id.textTabShadow, R.id.textTabBg};
        // Index i matches showPanel's cases: 0 font, 1 colour, 2 shadow, 3 background.
        for (int i = 0; i < tabs.length; i++) {
            view.findViewById(tabs[i]).setTag(i);
            view.findViewById(tabs[i]).setOnClickListener(panelTabListener);
        }
        this.bgButtonsLayout = (LinearLayout) view.findViewById(R.id.linearLayoutTextBgButtons);
        this.fontPager = (ViewPager) view.findViewById(R.id.viewPagerTextFont);
        this.pageIndicator = (CirclePageIndicator) view.findViewById(R.id.pagerIndicatorTextFont);
        this.colorSeekBar = (SeekBar) view.findViewById(R.id.seekBarTextColor);
        this.shadowColorSeekBar = (SeekBar) view.findViewById(R.id.seekBarTextShadowColor);
        shadowOffsetSeekBar = (SeekBar) view.findViewById(R.id.seekBarTextShadowOffset);
        this.colorTmpSeekBar = (SeekBar) view.findViewById(R.id.seekBarTextColorTmp);
        this.shadowColorTmpSeekBar = (SeekBar) view.findViewById(R.id.seekBarTextShadowColorTmp);
        // Both palette bars and their forwarding bars share max 40, so forwarded progress always
        // stays in the palette's range.
        this.colorTmpSeekBar.setMax(40);
        this.shadowColorTmpSeekBar.setMax(40);
        this.colorTmpSeekBar.setOnSeekBarChangeListener(this);
        this.shadowColorTmpSeekBar.setOnSeekBarChangeListener(this);
        this.colorTmpSeekBar.setThumb(getResources().getDrawable(R.drawable.empty_bg));
        this.shadowColorTmpSeekBar.setThumb(getResources().getDrawable(R.drawable.empty_bg));
        this.colorSeekBar.setMax(40);
        this.shadowColorSeekBar.setMax(40);
        this.colorSeekBar.setOnSeekBarChangeListener(this);
        // The thumb shows the colour swatch for the initial index 0.
        this.colorSeekBar.setThumb(EditorState.createColorIcon(getResources(), 0));
        this.shadowColorSeekBar.setOnSeekBarChangeListener(this);
        this.shadowColorSeekBar.setThumb(EditorState.createColorIcon(getResources(), 0));
        // Starts at mid-range, which onProgressChanged maps to a shadow size of 0. It is set
        // before the listener is attached, so this call does not reach onProgressChanged.
        this.shadowOffsetSeekBar.setProgress(this.shadowOffsetSeekBar.getMax() / 2);
        this.shadowOffsetSeekBar.setOnSeekBarChangeListener(this);
        TextFragment.textInput = (EditText) view.findViewById(R.id.edittextText);
        // The watcher only reads stickerView when text changes, which first happens after the
        // draft is created below.
        TextFragment.textInput.addTextChangedListener(new StickerTextWatcher(this));
        this.fontPager.setAdapter(new FontPagerAdapter(this, getActivity()));
        this.pageIndicator.setViewPager(this.fontPager);
        // Sizes the background buttons from textSize: with textSize 1200, a = 10 and b = 100, so
        // each button is 202 by 100 with margins of 20 horizontally and 10 vertically.
        int a = EditorState.textSize / 120;
        int b = EditorState.textSize / 12;
        LinearLayout.LayoutParams bgButtonParams = new LinearLayout.LayoutParams((b * 190) / 94, b);
        bgButtonParams.setMargins(a * 2, a, a * 2, a);
        // Loads preview assets ground_0 to ground_20. An asset that fails to open throws before
        // addView, so that button is skipped, and the others keep tags equal to their file numbers
        // for BgColorListener.
        for (int i = 0; i < 21; i++) {
            ImageButton btn = new ImageButton(getActivity());
            try {
                InputStream in = getActivity().getAssets().open(
                        new StringBuilder("images/ground/ground_").append(i).append("_preview.png").toString());
                btn.setBackgroundDrawable(new BitmapDrawable(getResources(), BitmapFactory.decodeStream(in)));
                bgButtonsLayout.addView(btn);
                btn.setLayoutParams(bgButtonParams);
                btn.setTag(i);
                btn.setOnClickListener(bgColorListener);
                in.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // Assigned after the background buttons and before the draft sticker that is added to it.
        TextFragment.textLayout = (RelativeLayout) view.findViewById(R.id.relativeLayoutMainText);
        view.findViewById(R.id.fragment_text_main);
        // The draft sticker starts hidden, with setResponsive(false), inside textLayout; the OK
        // handler moves it out.
        TextFragment.stickerView = new StickerImageView(getActivity(), "", 0, this);
        TextFragment.stickerView.setVisibility(View.GONE);
        TextFragment.textLayout.addView(TextFragment.stickerView);
        TextFragment.stickerView.setResponsive(false);
        // When a text sticker is selected, its text and style are copied into the draft so editing
        // starts from it (an image sticker has no text).
        if (EditorState.selectedSticker != null && EditorState.selectedSticker.text != null) {
            TextFragment.textInput.setText(EditorState.selectedSticker.text);
            TextFragment.stickerView.setText(EditorState.selectedSticker.text);
            TextFragment.stickerView.setFont(EditorState.selectedSticker.fontIndex);
            TextFragment.stickerView.setTextAlpha(EditorState.selectedSticker.textAlpha);
            TextFragment.stickerView.setAlpha(EditorState.selectedSticker.imageAlpha);
            TextFragment.stickerView.setTextColor(EditorState.selectedSticker.textColor);
            TextFragment.stickerView.setShadowAlpha(EditorState.selectedSticker.shadowAlpha);
            TextFragment.stickerView.setShadowSize(EditorState.selectedSticker.shadowSize);
            TextFragment.stickerView.setShadowColor(EditorState.selectedSticker.shadowColor);
            TextFragment.stickerView.setTextBackground(EditorState.selectedSticker.backgroundIndex);
        }
        // Opens on the font panel, which also shows the keyboard.
        showPanel(0);
        // Measures the keyboard height once the layout settles with the keyboard shown.
        view.getViewTreeObserver().addOnGlobalLayoutListener(new KeyboardHeightListener(this));
        return view;
    }

    @Override
    public final void onPause() {
        super.onPause();
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        switch (seekBar.getId()) {
            case R.id.seekBarTextColor:
                TextFragment.stickerView.setTextColor(EditorState.colorPalette[progress]);
                this.colorSeekBar.setThumb(EditorState.createColorIcon(getResources(), progress));
                break;

            case R.id.seekBarTextColorTmp:
                // Forwards only a differing value. The resulting setProgress re-enters this method
                // under the colour bar's id, which applies the colour and redraws the thumb.
                if (this.colorSeekBar.getProgress() != progress) {
                    this.colorSeekBar.setProgress(progress);
                }
                break;

            case R.id.seekBarTextShadowColor:
                TextFragment.stickerView.setShadowColor(EditorState.colorPalette[progress]);
                this.shadowColorSeekBar.setThumb(EditorState.createColorIcon(getResources(), progress));
                break;

            case R.id.seekBarTextShadowColorTmp:
                if (this.shadowColorSeekBar.getProgress() != progress) {
                    this.shadowColorSeekBar.setProgress(progress);
                }
                break;

            case R.id.seekBarTextShadowOffset:
                // Maps progress 0 to max onto 1 to -1, passing 0 at the midpoint: with max 100,
                // progress 75 gives -(1.5 - 1) = -0.5.
                float value = -1.0f * ((((float) progress / (float) shadowOffsetSeekBar.getMax()) * 2.0f) - 1.0f);
                TextFragment.stickerView.setShadowSize(value);
                break;
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public final void onResume() {
        super.onResume();
    }
}
