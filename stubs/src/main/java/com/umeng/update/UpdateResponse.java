// Stand-in for the Umeng update response: the found update; the stand-in never finds one.
package com.umeng.update;

public class UpdateResponse {
}
