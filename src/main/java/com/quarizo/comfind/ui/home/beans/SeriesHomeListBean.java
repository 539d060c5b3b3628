/*
 * Holds one entry of a home series list as Gson reads it from JSON. The entry carries book
 * identity, text, price, cover, duration, a purchased flag stored as an int, and a nested list of
 * SeriesBookListBean items. Every accessor first asks the static $ddIncementalChange hook whether
 * to take over. When the hook is set and isNeedPatch returns true for this instance, key and
 * arguments, accessDispatch runs in place of the plain read or write. Gson fills the private
 * fields directly by reflection, so setters and the hook play no part during parsing.
 */
package com.quarizo.comfind.ui.home.beans;

import com.quarizo.libbase.BaseItem;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.luojilab.ddfix.patchbase.DDIncementalChange;

import java.util.ArrayList;
import java.util.List;

public class SeriesHomeListBean extends BaseItem {
    /**
     * Static, so one value is shared by every instance; while it stays null each accessor falls
     * straight through to its field. Each method passes the hook a fixed integer key of its own,
     * plus its arguments boxed in an Object array (empty for getters).
     */
    static DDIncementalChange $ddIncementalChange;

    @SerializedName("bookPid")
    @Expose
    private String bookPid;
    @SerializedName("bookIntro")
    @Expose
    private String bookIntro;
    /**
     * Boxed Integer, so it is null when the JSON lacks the key, and unboxing it in caller code
     * would then throw NullPointerException.
     */
    @SerializedName("bookDuration")
    @Expose
    private Integer bookDuration;
    @SerializedName("bookPrice")
    @Expose
    private String bookPrice;
    @SerializedName("bookCoverUrl")
    @Expose
    private String bookCoverUrl;
    @SerializedName("bookTitle")
    @Expose
    private String bookTitle;
    /**
     * Stored as an int rather than a boolean. A missing key leaves the default 0, and an explicit
     * JSON null also leaves 0, because Gson does not assign null to primitive fields.
     */
    @SerializedName("havePurchased")
    @Expose
    private int havePurchased;
    /**
     * Starts as an empty ArrayList, so an item whose JSON has no "_audios" key still yields a
     * list, since Gson runs the no-argument constructor and this initializer with it. An explicit
     * null in the JSON overwrites it with null.
     */
    @SerializedName("_audios")
    @Expose
    private List<SeriesBookListBean> _audios = new ArrayList<SeriesBookListBean>();

    /**
     * No args constructor for use in serialization
     * 
     */
    public SeriesHomeListBean() {
    }

    /**
     *
     * @return The bookPid
     */
    public String getBookPid() {
        // The null check comes first so the usual path costs one field read. When dispatch
        // happens, its Object result is cast back to String, and a value of another type throws
        // ClassCastException.
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -707932979, new Object[0])) {
            return ((String) $ddIncementalChange.accessDispatch(this, -707932979));
        }
        return bookPid;
    }

    /**
     *
     * @param bookPid
     *     The bookPid
     */
    public void setBookPid(String bookPid) {
        // When the hook handles the call, this method does not assign the field at all; whatever
        // accessDispatch does is the whole effect.
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -353413711, new Object[]{bookPid})) {
            $ddIncementalChange.accessDispatch(this, -353413711, bookPid);
        } else {
            this.bookPid = bookPid;
        }
    }

    /**
     *
     * @return The bookIntro
     */
    public String getBookIntro() {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -439813428, new Object[0])) {
            return ((String) $ddIncementalChange.accessDispatch(this, -439813428));
        }
        return bookIntro;
    }

    /**
     *
     * @param bookIntro
     *     The bookIntro
     */
    public void setBookIntro(String bookIntro) {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, 1435769490, new Object[]{bookIntro})) {
            $ddIncementalChange.accessDispatch(this, 1435769490, bookIntro);
        } else {
            this.bookIntro = bookIntro;
        }
    }

    /**
     *
     * @return The bookDuration
     */
    public Integer getBookDuration() {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -1641278015, new Object[0])) {
            return ((Integer) $ddIncementalChange.accessDispatch(this, -1641278015));
        }
        return bookDuration;
    }

    /**
     *
     * @param bookDuration
     *     The bookDuration
     */
    public void setBookDuration(Integer bookDuration) {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, 1839156881, new Object[]{bookDuration})) {
            $ddIncementalChange.accessDispatch(this, 1839156881, bookDuration);
        } else {
            this.bookDuration = bookDuration;
        }
    }

    /**
     *
     * @return The bookPrice
     */
    public String getBookPrice() {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -1790374897, new Object[0])) {
            return ((String) $ddIncementalChange.accessDispatch(this, -1790374897));
        }
        return bookPrice;
    }

    /**
     *
     * @param bookPrice
     *     The bookPrice
     */
    public void setBookPrice(String bookPrice) {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -1776930385, new Object[]{bookPrice})) {
            $ddIncementalChange.accessDispatch(this, -1776930385, bookPrice);
        } else {
            this.bookPrice = bookPrice;
        }
    }

    /**
     *
     * @return The bookCoverUrl
     */
    public String getBookCoverUrl() {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, 1333154978, new Object[0])) {
            return ((String) $ddIncementalChange.accessDispatch(this, 1333154978));
        }
        return bookCoverUrl;
    }

    /**
     *
     * @param bookCoverUrl
     *     The bookCoverUrl
     */
    public void setBookCoverUrl(String bookCoverUrl) {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, 804434964, new Object[]{bookCoverUrl})) {
            $ddIncementalChange.accessDispatch(this, 804434964, bookCoverUrl);
        } else {
            this.bookCoverUrl = bookCoverUrl;
        }
    }

    /**
     *
     * @return The bookTitle
     */
    public String getBookTitle() {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, 1724590688, new Object[0])) {
            return ((String) $ddIncementalChange.accessDispatch(this, 1724590688));
        }
        return bookTitle;
    }

    /**
     *
     * @param bookTitle
     *     The bookTitle
     */
    public void setBookTitle(String bookTitle) {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -187179650, new Object[]{bookTitle})) {
            $ddIncementalChange.accessDispatch(this, -187179650, bookTitle);
        } else {
            this.bookTitle = bookTitle;
        }
    }

    /**
     *
     * @return The havePurchased
     */
    public int getHavePurchased() {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -117693121, new Object[0])) {
            // Going through Number instead of Integer lets the dispatch result be any numeric box;
            // for example, a Long 1L becomes 1 here. A null result would throw
            // NullPointerException on intValue.
            return ((Number) $ddIncementalChange.accessDispatch(this, -117693121)).intValue();
        }
        return havePurchased;
    }

    /**
     *
     * @param havePurchased
     *     The havePurchased
     */
    public void setHavePurchased(int havePurchased) {
        // The int is boxed with new Integer because the Object array and the dispatch arguments
        // take only objects; each call makes a fresh box.
        if ($ddIncementalChange != null
                && $ddIncementalChange.isNeedPatch(this, -1112245949, new Object[]{new Integer(havePurchased)})) {
            $ddIncementalChange.accessDispatch(this, -1112245949, new Integer(havePurchased));
        } else {
            this.havePurchased = havePurchased;
        }
    }

    /**
     *
     * @return The _audios
     */
    public List<SeriesBookListBean> get_audios() {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -681264966, new Object[0])) {
            // Unchecked cast: element types are not checked here, so a wrong element type only
            // shows up when an element is read.
            return ((List<SeriesBookListBean>) $ddIncementalChange.accessDispatch(this, -681264966));
        }
        // Returns the stored list itself, not a copy, so adding or removing through it changes
        // this bean.
        return _audios;
    }

    /**
     *
     * @param _audios
     *     The _audios
     */
    public void set_audios(List<SeriesBookListBean> _audios) {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -133922734, new Object[]{_audios})) {
            $ddIncementalChange.accessDispatch(this, -133922734, _audios);
        } else {
            // Keeps the caller's list by reference and accepts null; later changes to that list
            // show through get_audios.
            this._audios = _audios;
        }
    }

}
