/*
 * Declares the accessor contract for an audio record: each of its 56 fields is read through a
 * realmGet$ method and written through the matching realmSet$ method, both named with the field
 * name exactly as it stands. The fields mix identifiers, display text, URLs and paths, counters,
 * switches and timestamps, typed as String, int, long, or boxed Long and Integer. Code holding an
 * object of this type reaches a field only through its pair, so adding, renaming or retyping a
 * field means changing both methods of that pair together.
 */
package io.realm;

public interface AudioEntityRealmProxyInterface {
    /**
     * The id is a boxed Long, so it can hold null, unlike the primitive long of lastAccessTime
     * further down; handing a null id to a long parameter throws NullPointerException on unboxing.
     */
    public Long realmGet$id();
    public void realmSet$id(Long value);
    public String realmGet$token();
    public void realmSet$token(String value);
    public String realmGet$tokenVersion();
    public void realmSet$tokenVersion(String value);
    public String realmGet$userId();
    public void realmSet$userId(String value);
    public String realmGet$strAudioId();
    public void realmSet$strAudioId(String value);
    public String realmGet$audioName();
    public void realmSet$audioName(String value);
    public String realmGet$audioTitle();
    public void realmSet$audioTitle(String value);
    public String realmGet$audioSubtitle();
    public void realmSet$audioSubtitle(String value);
    public String realmGet$audioUrl();
    public void realmSet$audioUrl(String value);
    public String realmGet$audioPath();
    public void realmSet$audioPath(String value);
    public String realmGet$audioTags();
    public void realmSet$audioTags(String value);
    public String realmGet$audioTeller();
    public void realmSet$audioTeller(String value);
    public String realmGet$audioShareImg();
    public void realmSet$audioShareImg(String value);
    public String realmGet$audioShareTitle();
    public void realmSet$audioShareTitle(String value);
    public String realmGet$audioShareDes();
    public void realmSet$audioShareDes(String value);
    public String realmGet$audioArticleUrl();
    public void realmSet$audioArticleUrl(String value);
    public String realmGet$audioCoverUrl();
    public void realmSet$audioCoverUrl(String value);
    public String realmGet$miniCoverUrl();
    public void realmSet$miniCoverUrl(String value);
    public String realmGet$bookCoverUrl();
    public void realmSet$bookCoverUrl(String value);
    public String realmGet$audioTime();
    public void realmSet$audioTime(String value);
    public String realmGet$audioIcon();
    public void realmSet$audioIcon(String value);
    public String realmGet$albumName();
    public void realmSet$albumName(String value);
    public String realmGet$albumTeller();
    public void realmSet$albumTeller(String value);
    public String realmGet$albumIcon();
    public void realmSet$albumIcon(String value);
    public String realmGet$audioIndexCoverUrl();
    public void realmSet$audioIndexCoverUrl(String value);
    public String realmGet$audioPid();
    public void realmSet$audioPid(String value);
    /**
     * audioType, audioSize and audioDuration are primitive int, so none of them can be null and
     * each holds at most 2147483647; a value such as 3000000000 does not fit this pair's type.
     */
    public int realmGet$audioType();
    public void realmSet$audioType(int value);
    public int realmGet$audioSize();
    public void realmSet$audioSize(int value);
    public int realmGet$audioDuration();
    public void realmSet$audioDuration(int value);
    public String realmGet$log_id();
    public void realmSet$log_id(String value);
    public String realmGet$log_type();
    public void realmSet$log_type(String value);
    public String realmGet$audioStatus();
    public void realmSet$audioStatus(String value);
    public String realmGet$sourceName();
    public void realmSet$sourceName(String value);
    public int realmGet$audioScore();
    public void realmSet$audioScore(int value);
    public int realmGet$audioTopicId();
    public void realmSet$audioTopicId(int value);
    public int realmGet$topicFlag();
    public void realmSet$topicFlag(int value);
    public int realmGet$topicId();
    public void realmSet$topicId(int value);
    /**
     * showIndex and audioFree are the only boxed Integer fields here, so they alone among the
     * whole-number values can be null; writing int i = realmGet$showIndex() throws
     * NullPointerException when the stored value is null.
     */
    public Integer realmGet$showIndex();
    public void realmSet$showIndex(Integer value);
    public int realmGet$collected();
    public void realmSet$collected(int value);
    /**
     * lastAccessTime is a long while lastListenTime below is a String, so the two time values
     * cannot be compared or sorted together without first converting one of them.
     */
    public long realmGet$lastAccessTime();
    public void realmSet$lastAccessTime(long value);
    public int realmGet$audioFrom();
    public void realmSet$audioFrom(int value);
    public int realmGet$isListened();
    public void realmSet$isListened(int value);
    public int realmGet$isFree();
    public void realmSet$isFree(int value);
    public int realmGet$freeType();
    public void realmSet$freeType(int value);
    public Integer realmGet$audioFree();
    public void realmSet$audioFree(Integer value);
    public String realmGet$lastListenTime();
    public void realmSet$lastListenTime(String value);
    public String realmGet$manuscript();
    public void realmSet$manuscript(String value);
    /**
     * audioLoveNum and audioHateNum are separate int counters with their own getters and setters;
     * nothing in this contract ties a change in one to the other.
     */
    public int realmGet$audioLoveNum();
    public void realmSet$audioLoveNum(int value);
    public int realmGet$audioHateNum();
    public void realmSet$audioHateNum(int value);
    public String realmGet$listId();
    public void realmSet$listId(String value);
    public int realmGet$currentType();
    public void realmSet$currentType(int value);
    public int realmGet$docSwitch();
    public void realmSet$docSwitch(int value);
    public int realmGet$commentSwitch();
    public void realmSet$commentSwitch(int value);
    public int realmGet$memoInt2();
    public void realmSet$memoInt2(int value);
    public String realmGet$groupId();
    public void realmSet$groupId(String value);
    public String realmGet$groupTitle();
    public void realmSet$groupTitle(String value);
}
