// Stand-in for Play services measurement's service connection (invented name
// measurement.ServiceConnector). No measurement service can be bound here, so service stays null
// and work for the connection runs at once.
package measurement;

public final class ServiceConnector extends InitializableComponent {
    public IMeasurementService service;

    public ServiceConnector(MeasurementCore core) {
        super(core);
    }

    @Override
    public boolean onInitialize() {
        return false;
    }

    public final ClientInfo buildClientInfo(boolean withTimestamp) {
        String appId = ((MeasurementCore) core).getAppInfo().getAppId();
        return new ClientInfo(appId, ((MeasurementCore) core).context.getPackageName());
    }

    public final void runOnConnection(Runnable runnable) {
        runnable.run();
    }
}
