// Stand-in for Firebase Messaging's RemoteMessage.Notification (generated name F2.z_2).
package F2;

public class z_2 {
}
