package com.muscariello.boards.lc;

/**
 * Replacement for the board maker's status reading: inputs, ADC values, relays and PWM values.
 */
public class StatusData {

    private final int[] digitalInputs;
    private final int[] adcValues;
    private final int[] relayStatus;
    private final PWMValue[] pwm;

    public StatusData(int[] digitalInputs, int[] adcValues, int[] relayStatus, PWMValue[] pwm) {
        this.digitalInputs = digitalInputs;
        this.adcValues = adcValues;
        this.relayStatus = relayStatus;
        this.pwm = pwm;
    }

    public int[] getDigitalInputs() {
        return digitalInputs;
    }

    public int[] getAdcValues() {
        return adcValues;
    }

    public int[] getRelayStatus() {
        return relayStatus;
    }

    public PWMValue[] getPWM() {
        return pwm;
    }

    public static class PWMValue {

        private final double value;

        public PWMValue(double value) {
            this.value = value;
        }

        public double getValue() {
            return value;
        }
    }
}
