/*
 * Holds the outcome for one directed road: its names and lane counts, the best scenario for each
 * hour with its percent gain, and a grid of Data_setting values. The no-argument constructor,
 * which is the one Calculating uses, allocates every array at full size and fills each grid slot
 * with a zeroed Data_setting, so callers can write into any slot without creating it first.
 */
import java.util.Arrays;

public class Result_data {
	String road_name; // 도로번호(종류 별)
	String road_start; // 출발지
	String road_end; // 목적지
	/**
	 * There are two slots; Calculating writes only index 0, and makeJSON prints both.
	 */
	int road_cnt[]; // 현재 도로의 차선 수

	// 아래는 결과 필요
	int[] opt_table; // 시간대별로 어떤게 좋은지
	double[] eff_table; // 시간대별 개선 효율(%)
	int total_score;

	/**
	 * Indexed as [i][hour][scenario] with sizes 2, 24 and 5; the scenario numbers match the
	 * opt_table values 0 to 4.
	 */
	Data_setting[][][] road_flag;

	public Result_data(String road_name, String road_start, String road_end, int[] road_cnt,
			int[] opt_table, Data_setting[][][] road_flag) {
		super();
		this.road_name = road_name;
		this.road_start = road_start;
		this.road_end = road_end;
		this.road_cnt = road_cnt;
		this.opt_table = opt_table;
		this.eff_table = eff_table;
		this.road_flag = road_flag;
	}

	public Result_data() {

		road_name = "";
		road_start = "";
		road_end = "";
		road_cnt = new int[2];
		opt_table = new int[24];
		eff_table = new double[24];
		// Every slot is pre-filled so that writes such as road_flag[0][j][k].velocity never reach
		// a null element.
		Data_setting[][][] d = new Data_setting[2][24][5];

		for (int i = 0; i < 2; i++) {
			for (int j = 0; j < 24; j++) {
				for (int k = 0; k < 5; k++) {

					d[i][j][k] = new Data_setting();
				}
			}
		}

		road_flag = d;
	}

	public double[] getEff_table() {
		return eff_table;
	}

	public void setEff_table(double[] eff_table) {
		this.eff_table = eff_table;
	}

	public int getTotal_score() {
		return total_score;
	}

	public void setTotal_score(int total_score) {
		this.total_score = total_score;
	}

	public String getRoad_name() {
		return road_name;
	}

	public void setRoad_name(String road_name) {
		this.road_name = road_name;
	}

	public String getRoad_start() {
		return road_start;
	}

	public void setRoad_start(String road_start) {
		this.road_start = road_start;
	}

	public String getRoad_end() {
		return road_end;
	}

	public void setRoad_end(String road_end) {
		this.road_end = road_end;
	}

	public int[] getRoad_cnt() {
		return road_cnt;
	}

	public void setRoad_cnt(int[] road_cnt) {
		this.road_cnt = road_cnt;
	}

	public int[] getOpt_table() {
		return opt_table;
	}

	public void setOpt_table(int[] opt_table) {
		this.opt_table = opt_table;
	}

	public Data_setting[][][] getRoad_flag() {
		return road_flag;
	}

	public void setRoad_flag(Data_setting[][][] road_flag) {
		this.road_flag = road_flag;
	}

	@Override
	public String toString() {
		return "Result_data [road_name=" + road_name + ", road_start=" + road_start + ", road_end=" + road_end
				+ ", road_cnt=" + road_cnt + ", opt_table=" + Arrays.toString(opt_table) + ", road_flag="
				+ Arrays.toString(road_flag) + "]";
	}

}
