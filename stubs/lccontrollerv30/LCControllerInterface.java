package lccontrollerv30;

import io.InputOutputContainer;
import lccomunication.LCMessage;
import lccontrollerv30.activity.ContainerActivity;
import lccontrollerv30.configurationgui.LCConfigButtonItems;
import lccontrollerv30.configurationgui.LCControllerAdvancedPanel;

/**
 * Stand-in for the host program's driver API: the methods a driver implements and the host calls.
 */
public interface LCControllerInterface {

    String getControllerName();

    void setControllerAddress(String address);

    String getControllerAddress();

    void setControllerDescription(String des);

    String getControllerDescription();

    InputOutputContainer getInputValue();

    InputOutputContainer getOutputValue();

    LCControllerStatusResponse WriteCurrentOutputValues(InputOutputContainer listIO);

    LCControllerStatusResponse ReadCurrentInputValue();

    LCControllerStatusResponse InitController(String ip_myshelter, String port_myshelter);

    LCControllerStatusResponse ReadCurrentState();

    void beforeControllerStart();

    void onExitLetoCrono();

    void onLetoCronoSendMessage(LCMessage msg);

    String getSerialNumber();

    void savePreferencePanel();

    LCControllerProperties getCardProperty();

    void onCreateCardProperties(LCControllerProperties cardproperty);

    LCConfigButtonItems getConfigButtonItems();

    LCControllerAdvancedPanel getAdvancedConfigurationComponent();

    ContainerActivity getContainerActivity();

    long getTimePoolling();

    void setControllerSchedaINV30(Thread controllerINV30);
}
