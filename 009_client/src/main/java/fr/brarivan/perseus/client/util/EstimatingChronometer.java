/*
 * Extends the timer with a step counter so it can estimate the remaining time as elapsed speed
 * times the steps left. Call setNbSteps and start first, then nextStep per step.
 */
package fr.brarivan.perseus.client.util;

import java.time.Duration;

public class EstimatingChronometer extends Chronometer {

	private int nbSteps;
	private int index;
	private int updateThreshold = 50;

	@Override
	public long start(String label) {
		// Counting begins at 1, so the first step counts as already under way.
		index = 1;
		return super.start(label);
	}

	public void nextStep() {
		index++;
	}

	public Duration remainingEstimate() {
		// For example, index 10 after 200 ms gives 0.05 steps/ms. With nbSteps 100, the estimate
		// is 90 / 0.05 = 1800 ms. At 0 ms elapsed the speed is infinite and the estimate is 0.
		double speed = index / (double) getMillisFromStart();
		double remainingEstimate = (nbSteps - index) / speed;
		return Duration.ofMillis((long) remainingEstimate);
	}

	public int getNbSteps() {
		return nbSteps;
	}

	public void setNbSteps(int nbSteps) {
		this.nbSteps = nbSteps;
	}

	public int getIndex() {
		return index;
	}

	public int getUpdateThreshold() {
		return updateThreshold;
	}

	public void setUpdateThreshold(int updateThreshold) {
		this.updateThreshold = updateThreshold;
	}

	public void runOnceInAWhile(Runnable r) {
		// Runs r only when index is a multiple of the threshold. A threshold of 0 makes % throw
		// ArithmeticException.
		if (index % updateThreshold == 0) {
			r.run();
		}
	}

}
