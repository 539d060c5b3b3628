/*
 * Empty BaseItem subclass that adds no fields or behavior.
 */
package com.quarizo.componentanswer.ui.answer.beans;

import com.quarizo.libbase.BaseItem;

public class AnswerImageModel extends BaseItem {
}
