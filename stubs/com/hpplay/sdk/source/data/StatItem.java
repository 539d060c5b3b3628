// Stand-in for the Lebo (hpplay) cast SDK's StatItem (not served): an entry of a stats array.
package com.hpplay.sdk.source.data;

public interface StatItem {
}
