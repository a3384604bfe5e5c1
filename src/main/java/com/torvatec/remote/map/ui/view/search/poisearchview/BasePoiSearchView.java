/*
 * Shared search-bar widget made of an editor, clear, address-book and result-list buttons and a
 * progress bar; subclasses choose focusability, hint and button state through three abstract
 * hooks. It is its own text watcher, click handler and editor-action listener, and turns those
 * events into calls on a single PoiSearchViewListener. A submit stores the query as the saved
 * term, shows progress, notifies the listener with either a POI or a plain text search, and
 * appends the query to the search history; subclasses later restore the stored term into the
 * editor.
 */
package com.torvatec.remote.map.ui.view.search.poisearchview;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.torvatec.remote.base.ui.commonwidgets.BaseFrameLayout;
import com.torvatec.remote.map.data.SearchHistoryManager;
import com.torvatec.remote.util.PreferencesStore;

import de.torvatec.android.remote.model.dto.Poi;

import us.bmw.remote.R;

public abstract class BasePoiSearchView extends BaseFrameLayout implements TextWatcher, View.OnClickListener, TextView.OnEditorActionListener
{
    protected EditText searchEditor;

    protected View clearButton, addressBookButton, resultListButton;

    /**
     * Stored here for subclasses to call from onSearchEditorClicked; this class never invokes it.
     */
    protected View.OnClickListener searchEditorClickListener;
    /**
     * Null until setOnPoiSearchViewListener is called; every use checks for null, so events before
     * that are dropped, although submitSearch still writes the history.
     */
    protected PoiSearchViewListener poiSearchListener;

    protected View progressBar;

    public BasePoiSearchView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    @Override
    protected void initViews(AttributeSet attrs)
    {
        // Attaches the inflated layout to this view, so the findViewById calls below search inside
        // it.
        LayoutInflater.from(context).inflate(R.layout.hero_map_fragment_poi_search_view, this, true);

        searchEditor = findViewById(R.id.searchEditor);
        // Registering this view as text watcher drives the clear button and, in subclasses, the
        // text listeners.
        searchEditor.addTextChangedListener(this);
        searchEditor.setOnEditorActionListener(this);
        searchEditor.setOnClickListener(this);

        progressBar = findViewById(R.id.searchInputProgressbar);

        clearButton = findViewById(R.id.searchInputCleanBtn);
        clearButton.setOnClickListener(this);

        addressBookButton = findViewById(R.id.searchAddressBook);
        addressBookButton.setOnClickListener(this);

        resultListButton = findViewById(R.id.searchResultListBtnLayout);
        // Starts hidden; MapHeaderPoiSearchView.restoreState is what shows it when POIs exist.
        resultListButton.setVisibility(GONE);
        resultListButton.setOnClickListener(this);

        // Layout editors run this without the app's runtime state, so the stored-term and
        // environment lookups in the hooks are skipped there.
        if (!isInEditMode())
        {
            applyViewState();
            // Runs after applyViewState because that hook may have put restored text into the
            // editor.
            refreshClearButton();
            hideProgress();
        }
    }

    public void requestSearchFocus()
    {
        searchEditor.requestFocus();

        // manually show keyboard
        ToggleKeyboardHandler handler = new ToggleKeyboardHandler(this);
        // A new handler per call toggles the soft keyboard 300 ms after focus is requested;
        // message 1 is the only one it acts on.
        handler.sendEmptyMessageDelayed(1, 300);
    }

    public void hideKeyboard()
    {
        searchEditor.clearFocus();

        InputMethodManager imm = (InputMethodManager)context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Uses this view's application window token, so soft input shown for that window is
        // hidden.
        imm.hideSoftInputFromWindow(getApplicationWindowToken(), 0);
    }

    /**
     * Called from initViews outside edit mode; subclasses set focusability, the hint or restored
     * text, and the address-book visibility here.
     */
    protected abstract void applyViewState();

    public void setSearchEditorClickListener(View.OnClickListener listener)
    {
        searchEditorClickListener = listener;
    }

    private void setClearButtonVisible(boolean visible)
    {
        clearButton.setVisibility(visible ? VISIBLE : GONE);
    }

    private void updateClearButton(Editable editable)
    {
        // Visible only when there is text: a null or empty editable hides the button, while "a"
        // shows it.
        setClearButtonVisible(editable != null && !editable.toString().isEmpty());
    }

    protected void refreshClearButton()
    {
        // Guards against calls made before initViews has assigned the editor.
        if (searchEditor != null)
        {
            updateClearButton(searchEditor.getEditableText());
        }
    }

    protected void clearSearchText()
    {
        searchEditor.setText("");
        // Also wipes the stored term, so a later restore leaves the editor empty.
        PreferencesStore.setPoiSearchTerm(context, "");
    }

    /**
     * Called for taps on the editor; each subclass decides whether to forward the tap or just drop
     * the progress state.
     */
    protected abstract void onSearchEditorClicked(View view);
    /**
     * Called after the clear button has emptied the text and the stored term, and before the
     * listener hears onClearClicked.
     */
    protected abstract void onSearchCleared();

    public void setOnPoiSearchViewListener(PoiSearchViewListener listener)
    {
        this.poiSearchListener = listener;
    }

    /**
     * Replaces all three buttons with the spinner during a submit; hideProgress brings back only
     * the clear button and leaves the other two to subclasses.
     */
    public void showProgress()
    {
        setClearButtonVisible(false);
        resultListButton.setVisibility(GONE);
        addressBookButton.setVisibility(GONE);
        progressBar.setVisibility(VISIBLE);
    }

    public void hideProgress()
    {
        progressBar.setVisibility(GONE);
        refreshClearButton();
    }

    public void reset()
    {
        hideProgress();
    }

    protected void submitSearch(Poi poiToSend)
    {
        // The editor's current text is the query even when a POI is passed, so callers must set
        // the text first.
        String currentQuery = searchEditor.getEditableText().toString();
        if (currentQuery != null && !currentQuery.isEmpty())
        {
            showProgress();

            if (poiSearchListener != null)
            {
                // Saved only when a listener is present, whereas the history write below happens
                // either way.
                PreferencesStore.setPoiSearchTerm(context, currentQuery);

                // A null POI means a free-text search; otherwise the chosen POI is handed over.
                if (poiToSend == null)
                {
                    poiSearchListener.onTextSearch();
                }
                else
                {
                    poiSearchListener.onPoiSelected(poiToSend);
                }
            }
            // persist the query of the search
            SearchHistoryManager.getInstance(context).addSearchTerm(currentQuery);
        }
    }

    /**
     * Used by the keyboard search action and by list rows that are not POI suggestions.
     */
    protected void submitEmptySearch()
    {
        submitSearch(null);
    }

    @Override
    public void afterTextChanged(Editable s)
    {
        updateClearButton(s);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after)
    {}

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count)
    {}

    @Override
    public void onClick(View view)
    {
        // Dispatches by view id because one listener serves the editor and all three buttons;
        // other ids are ignored.
        switch (view.getId())
        {
            case R.id.searchInputCleanBtn:
                // Text and stored term are cleared before the subclass hook and the listener run,
                // so both see the empty state.
                clearSearchText();
                onSearchCleared();

                if (poiSearchListener != null) {
                    poiSearchListener.onClearClicked();
                }
                break;
            case R.id.searchResultListBtnLayout:
                if (poiSearchListener != null) {
                    poiSearchListener.onResultListClicked();
                }
                break;
            case R.id.searchAddressBook:
                if (poiSearchListener != null) {
                    poiSearchListener.onAddressBookClicked();
                }
                break;
            case R.id.searchEditor:
                onSearchEditorClicked(view);
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event)
    {
        boolean handled;

        // Only the keyboard's search action on this editor is handled; returning false lets other
        // actions keep their default handling.
        if (v.getId() == R.id.searchEditor && actionId == EditorInfo.IME_ACTION_SEARCH)
        {
            // Submits the typed text as a plain text search with no POI.
            submitEmptySearch();
            handled = true;
        }
        else
        {
            handled = false;
        }

        return handled;
    }
}
