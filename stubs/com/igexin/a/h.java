// Stand-in for an internal class of the Getui push SDK (not served): the owner type that
// com.igexin.a.i's file-name filter names; it carries no behaviour of its own here.
package com.igexin.a;

public class h {
}
