// Stand-in for the Baidu location SDK's GeofenceClient (outside SDK, not served): a type the app
// declares a field of and never uses.
package com.baidu.location;

public class GeofenceClient {
}
