package biz.obretia.fenvelor.utils.alarms;

/**
 * Hilt_ObretiaAlarmReceiver casts the application component to this type to inject the receiver.
 */
public interface ObretiaAlarmReceiver_GeneratedInjector {
  void injectAlarmReceiver(ObretiaAlarmReceiver obretiaAlarmReceiver);
}
