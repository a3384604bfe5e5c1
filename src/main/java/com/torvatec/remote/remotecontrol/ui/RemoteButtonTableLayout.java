/*
 * Arranges a list of RemoteButtonItem views into a table of at most two columns and gives each
 * button a background that matches its position. setAvailableRemoteButtons must run first. It
 * stores the list, derives the row and column counts, picks a layout type from the button count,
 * and only then builds the rows, because buildRows and getButtonBackground read all of these.
 * While the table is attached to a window and not in edit mode, a RemoteStateHandler2 is
 * registered with RemoteServiceController and a VehicleMotionListener with ListenerRegistry, and
 * both are removed on detach. markTransmitting, clearTransmitting and setVehicleInMotionState pass
 * state from the table down to every stored button.
 */
package com.torvatec.remote.remotecontrol.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableLayout;
import android.widget.TableRow;

import com.torvatec.remote.base.logic.DataListener;
import com.torvatec.remote.base.logic.ListenerRegistry;
import com.torvatec.remote.remotecontrol.logic.RemoteServiceController;

import de.torvatec.android.common.util.L;
import de.torvatec.android.commons.ui.ViewAnimations;

import java.util.List;

import us.bmw.remote.R;

public class RemoteButtonTableLayout extends TableLayout
{
    /**
     * Corner backgrounds, indexed as [row][column]. Only the four-button layout uses both rows;
     * the three-button layouts use the row next to their full-width button.
     */
    private static final int[][] BUTTON_BACKGROUNDS = {
        {R.drawable.btn_remotepanel_topleft, R.drawable.btn_remotepanel_topright},
        {R.drawable.btn_remotepanel_bottomleft, R.drawable.btn_remotepanel_bottomright}
    };
    
    private final Context context;
    
    private int rowCount;
    
    private int columnCount;
    
    /**
     * Built with a reference back to this table. getRemoteHandler returns this same instance, so
     * attach and detach add and remove the identical object.
     */
    private final RemoteStateHandler2 remoteHandler = new RemoteStateHandler2(this);
    
    private List<RemoteButtonItem> buttons;
    
    
    /**
     * Stays FOUR_BUTTONS until updateTableType runs. getButtonBackground switches on this value,
     * so rows must not be built before the button list is set.
     */
    private RemoteButtonTableLayout.RemoteBtnTableType tableType = RemoteButtonTableLayout.RemoteBtnTableType.FOUR_BUTTONS;
    
    /**
     * Created once per table, so the same listener object is added in onAttachedToWindow and
     * removed in onDetachedFromWindow.
     */
    private final DataListener remoteStateListener = new VehicleMotionListener(this);
    
    public RemoteButtonTableLayout(final Context context)
    {
        
        super(context);
        this.context = context;
    }
    
    public RemoteButtonTableLayout(final Context context, final AttributeSet attrs)
    {
        
        super(context, attrs);
        this.context = context;
    }
    
    @Override
    protected void onAttachedToWindow()
    {
        
        super.onAttachedToWindow();
        // Edit mode skips registration with both singletons. onDetachedFromWindow applies the same
        // check, so removal mirrors addition.
        if(!isInEditMode())
        {
            final RemoteServiceController remoteServiceController = RemoteServiceController.getInstance();
            remoteServiceController.addHandlers(getRemoteHandler());
            ListenerRegistry.getInstance().addListener(remoteStateListener);
        }
    }
    
    @Override
    protected void onDetachedFromWindow()
    {
        
        super.onDetachedFromWindow();
        if(!isInEditMode())
        {
            RemoteServiceController.getInstance().removeHandlers(getRemoteHandler());
            ListenerRegistry.getInstance().removeListener(remoteStateListener);
        }
    }
    
    /**
     * Used from outside to feed with the list of buttons. This method will build and fill the rows and columns.
     * 
     * @param buttons
     *            the input image buttons list.
     */
    public void setAvailableRemoteButtons(final List<RemoteButtonItem> buttons)
    {
        
        // A null list is logged and ignored, which leaves any earlier list and rows as they were.
        if(buttons == null)
        {
            L.e("ImageButtonTableLayout", "The input image buttons is null!");
            return;
        }
        this.buttons = buttons;

        // Order matters here: buildRows loops over rowCount and columnCount and reads tableType,
        // so all three must be computed first.
        computeGridSize();
        updateTableType();
        buildRows();
    }
    
    private void computeGridSize()
    {
        
        final int buttonCount = buttons.size();
        // Two buttons are stacked in one column rather than placed side by side. Zero or one
        // button gives a single row with that many columns. Three or more use two columns with the
        // row count rounded up; for example, 3 buttons give 3/2 = 1 with remainder 1, so 2 rows of
        // 2.
        if(buttonCount == 2)
        {
            rowCount = 2;
            columnCount = 1;
        }
        else if(buttonCount <= 2)
        {
            rowCount = 1;
            columnCount = buttonCount;
        }
        else
        {
            rowCount = buttonCount / 2;
            if(buttonCount % 2 != 0)
            {
                rowCount++;
            }
            
            columnCount = 2;
        }
    }
    
    private void updateTableType()
    {
        
        final int numOfButtons = buttons.size();
        // Zero buttons or more than four is logged and marked INVALID. The switch below has no
        // case for those counts, so INVALID stays. Three buttons always map to
        // THREE_BUTTONS_BIG_BOTTOM.
        if((numOfButtons == 0) || numOfButtons > 4)
        {
            tableType = RemoteButtonTableLayout.RemoteBtnTableType.INVALID;
            L.e("ImageButtonTableLayout", "The number of remote button is wrong -- %d", numOfButtons);
        }
        
        switch(numOfButtons)
        {
            case 1:
                tableType = RemoteButtonTableLayout.RemoteBtnTableType.ONE_BUTTON;
                break;
            case 2:
                tableType = RemoteButtonTableLayout.RemoteBtnTableType.TWO_BUTTONS;
                break;
            case 3:
                tableType = RemoteButtonTableLayout.RemoteBtnTableType.THREE_BUTTONS_BIG_BOTTOM;
                break;
            case 4:
                tableType = RemoteButtonTableLayout.RemoteBtnTableType.FOUR_BUTTONS;
                break;
            default:
                break;
                
        }
    }
    
    private void buildRows()
    {
        
        // buttonIndex runs across all rows and advances only when a non-null button is added, so
        // it counts buttons placed rather than cells visited.
        int buttonIndex = 0;
        for(int rowIndex = 0; rowIndex < rowCount; rowIndex++)
        {
            final TableRow row = new TableRow(context);
            
            for(int columnIndex = 0; columnIndex < columnCount; columnIndex++)
            {
                boolean isBigButton = false;
                // The big button is the only cell in its row: the top row for BIG_TOP, the second
                // row for BIG_BOTTOM. Example with three buttons (BIG_BOTTOM, 2x2 grid): row 0
                // takes buttons 0 and 1, then row 1 takes button 2 as the big button and breaks
                // out of the column loop.
                if(((rowIndex == 0) && (tableType == RemoteButtonTableLayout.RemoteBtnTableType.THREE_BUTTONS_BIG_TOP)) ||
                        ((rowIndex == 1) && (tableType == RemoteButtonTableLayout.RemoteBtnTableType.THREE_BUTTONS_BIG_BOTTOM)))
                {
                    isBigButton = true;
                }
                
                final RemoteButtonItem rba = buttons.get(buttonIndex);
                if(rba != null)
                {
                    rba.setRemoteBtnBackground(getButtonBackground(rowIndex, columnIndex));
                    // The label is centred for the big button and for the one- and two-button
                    // layouts, where each button spans the whole row. In two-column rows it sits
                    // next to the icon.
                    rba.setRemoteBtnPosition(isBigButton || tableType == RemoteButtonTableLayout.RemoteBtnTableType.ONE_BUTTON ||
                                             tableType == RemoteButtonTableLayout.RemoteBtnTableType.TWO_BUTTONS);
                    
                    // Zero width combined with weight 1 splits the row width equally among the
                    // buttons in the row.
                    TableRow.LayoutParams layoutParams = new TableRow.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT);
                    layoutParams.weight = 1f;
                    row.addView(rba, layoutParams);
                    buttonIndex++;
                }
                
                if(isBigButton)
                {
                    break;
                }
            }
            
            final TableLayout.LayoutParams layoutParams = new TableLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            
            // Only column 0 is checked. A row with the generic background runs edge to edge, while
            // panel rows get a fixed 17-pixel margin on both sides.
            if(getButtonBackground(rowIndex, 0) == R.drawable.btn_generic_bg)
            {
                layoutParams.leftMargin = 0;
                layoutParams.rightMargin = 0;
            }
            else
            {
                final int horizontalMargin = 17;
                layoutParams.leftMargin = horizontalMargin;
                layoutParams.rightMargin = horizontalMargin;
            }
            addView(row, layoutParams);
        }
    }
    
    private int getButtonBackground(final int rowIndex, final int columnIndex)
    {
        
        // This top piece is kept for row 0 of TWO_BUTTONS. ONE_BUTTON and any other type get the
        // generic background instead.
        int imgResId = R.drawable.btn_remotepanel_top;
        
        switch(tableType)
        {
            case FOUR_BUTTONS:
                imgResId = BUTTON_BACKGROUNDS[rowIndex][columnIndex];
                break;
            case THREE_BUTTONS_BIG_TOP:
                if(rowIndex == 0)
                {
                    imgResId = R.drawable.btn_remotepanel_top;
                }
                else
                {
                    imgResId = BUTTON_BACKGROUNDS[1][columnIndex];
                }
                break;
            case THREE_BUTTONS_BIG_BOTTOM:
                if(rowIndex == 1)
                {
                    imgResId = R.drawable.btn_remotepanel_bottom;
                }
                else
                {
                    imgResId = BUTTON_BACKGROUNDS[0][columnIndex];
                }
                break;
            case TWO_BUTTONS:
                if(rowIndex == 1)
                {
                    imgResId = R.drawable.btn_remotepanel_bottom;
                }
                break;
            case ONE_BUTTON:
                imgResId = R.drawable.btn_generic_bg;
                break;
            default:
                imgResId = R.drawable.btn_generic_bg;
                break;
        }
        return imgResId;
    }
    
    /**
     * disable the currently enabled buttons and tell each button that the buttons are disabled because of transmitting
     */
    public void markTransmitting()
    {
        
        // If no button list has been set, or it is empty, the method does nothing.
        if((buttons == null) || buttons.size() == 0)
        {
            return;
        }
        
        for(final RemoteButtonItem button : buttons)
        {
            // Only activated buttons get the disable animation, but every button gets the
            // transmitting flag. As a result, a down touch on any button shows the sending dialog
            // unless its vehicle-in-motion flag is set.
            if(button.isRemoteBtnActivated())
            {
                ViewAnimations.disable(new View[] {button});
            }
            button.setIsDoingRemoteServiceTransmit(true);
        }
    }
    
    /**
     * enable the buttons that should be active by their active states and remove the disabling because of
     * transmitting
     */
    public void clearTransmitting()
    {
        
        if((buttons == null) || buttons.size() == 0)
        {
            return;
        }
        
        for(final RemoteButtonItem button : buttons)
        {
            // Inactive buttons are not re-enabled here, so they keep their disabled look after the
            // transmit ends.
            if(button.isRemoteBtnActivated())
            {
                ViewAnimations.enable(new View[] {button});
            }
            
            button.setIsDoingRemoteServiceTransmit(false);
        }
    }
    
    /**
     * Forwards the flag to every stored button. It expects setAvailableRemoteButtons to have
     * stored a list first.
     */
    final void setVehicleInMotionState(final boolean vehicleInMotion)
    {
        
        for(final RemoteButtonItem button : buttons)
        {
            button.setVehicleInMotionState(vehicleInMotion);
        }
    }
    
    
    
    public RemoteStateHandler2 getRemoteHandler()
    {
        
        return remoteHandler;
    }
    

/**
 * Layouts picked in updateTableType from the button count. INVALID covers counts of zero or more
 * than four.
 */
static enum RemoteBtnTableType
{
    FOUR_BUTTONS,
    THREE_BUTTONS_BIG_TOP,
    THREE_BUTTONS_BIG_BOTTOM,
    TWO_BUTTONS,
    ONE_BUTTON,
    INVALID
}
}
