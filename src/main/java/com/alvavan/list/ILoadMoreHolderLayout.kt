package com.alvavan.list

/**
 * The load-more footer views of a list: one shown while more items load, one when none remain.
 */
interface ILoadMoreHolderLayout : IListHolderLayout
