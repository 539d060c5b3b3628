// Stand-in for NoHttp (com.yanzhenjie.nohttp), which is not served: the network executor the setup
// names; downloads run on the OkHttp client of o.
package com.yanzhenjie.nohttp;

public class k {
}
