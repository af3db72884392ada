package lccontrollerv30.activity;

/**
 * Stand-in for the host program's activity container; the drivers only hand it back.
 */
public class ContainerActivity {
}
