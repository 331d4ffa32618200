/**
 * Holds one scenario's values for a single hour: velocity, complexity, density and flow.
 * Result_data keeps a grid of these, and Calculating fills velocity, density and complexity for
 * each scenario, then reads them back when scoring and writing JSON. The no-argument constructor
 * sets every value to zero, which is what unfilled slots report.
 */
public class Data_setting {

	double velocity; // 속도
	double complexity; // 복잡도 Complexity
	double density; // 밀도
	int flow; // 교통량

	public Data_setting(double velocity, double complexity, double density, int flow) {
		super();
		this.velocity = velocity;
		this.complexity = complexity;
		this.density = density;
		this.flow = flow;
	}

	public Data_setting() {
		this.velocity = 0;
		this.complexity = 0;
		this.density = 0;
		this.flow = 0;
	}

	public double getVelocity() {
		return velocity;
	}

	public void setVelocity(double velocity) {
		this.velocity = velocity;
	}

	public double getComplexity() {
		return complexity;
	}

	public void setComplexity(double complexity) {
		this.complexity = complexity;
	}

	public double getDensity() {
		return density;
	}

	public void setDensity(double density) {
		this.density = density;
	}

	public int getFlow() {
		return flow;
	}

	public void setFlow(int flow) {
		this.flow = flow;
	}

	@Override
	public String toString() {
		return "Data_setting [velocity=" + velocity + ", complexity=" + complexity + ", density=" + density + ", flow="
				+ flow + "]";
	}

}
