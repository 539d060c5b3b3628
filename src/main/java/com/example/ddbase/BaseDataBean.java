package com.example.ddbase;

/**
 * Base of the old component beans that are the data part of a reply (as the pet's skill slots):
 * a BaseBean with no members of its own.
 */
public class BaseDataBean extends BaseBean {
}
