/*
 * Reads a CSV of hourly road speeds and flows, estimates traffic density for each hour, and
 * averages the records that share a start and end point. For each hour it then models five
 * lane-count scenarios and prints the results as JSON on standard output. The constructor runs the
 * stages in a fixed order: loadCSV fills raw_data, cal_All fills cal_data, transform_avg fills
 * all_data, transform_density builds result_data, scoring compares each road with its reverse
 * direction, and makeJSON prints. Every map is keyed by the road's start point, and each stage
 * reads the map that the stage before it wrote.
 */
import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;

public class Calculating {

	/**
	 * This is the density threshold: at 100 or above the Greenberg model estimates speed, and
	 * below it the Underwood model does.
	 */
	static final int densFlag = 100;
	/**
	 * This is the jam density used by Greenberg; a density above 500 makes ln(K_JAM / density)
	 * negative, so the estimated speed falls below zero.
	 */
	static final double K_JAM = 500;
	static final double KM = 270;
	/**
	 * UM scales the Greenberg speed, UF is the Underwood starting speed, and KM is the density
	 * that controls the Underwood decay.
	 */
	static final double UM = 65;
	static final double UF = 150;

	HashMap<String, List<Road_data>> raw_data = new HashMap<>(); // 아직 처리하지 않은 날 데이터들

	HashMap<String, List<Cal_data>> cal_data = new HashMap<>(); // 처리하지 않은 날들의 시간대별 밀도,속도,복잡도
	HashMap<String, List<All_data>> all_data = new HashMap<>(); // 처리하지 않은 날들의 평균 테이블
	HashMap<String, List<Result_data>> result_data = new HashMap<>(); // 처리 한 날들 테이블

	/**
	 * Holds the tag of the speed model used last: cal_Greenberg sets it to "GB" and cal_Underwood
	 * sets it to "UW".
	 */
	String res = "";

	public static void main(String[] args) {
		// When no argument is given, the default upload path is read.
		new Calculating(args.length > 0 ? args[0] : "C:\\Users\\exampleuser\\hackathon\\backend\\uploads\\userData");
	}

	/**
	 * Constructing the object runs the whole pipeline; if loading fails, the failure JSON has
	 * already been printed and nothing else is printed.
	 */
	public Calculating(String path) {

		// Load CSV
		if (!loadCSV(path)) {
			return;
		}

		Result_data result = null;
		// get Velocity, density

		// for every road
		for (String key : raw_data.keySet()) {

			for (int i = 0; i < raw_data.get(key).size(); i++) {
				// Each raw record becomes one Cal_data in cal_data under the same start key.
				cal_All(raw_data.get(key).get(i), key);

			}
		}

		// Calculating Average for multiple road.

		// all data must have avg of 24 times
		for (String key : cal_data.keySet()) {

			for (int i = 0; i < cal_data.get(key).size(); i++) {
				// transform_avg is called once per record but skips start-end pairs that were
				// already averaged, so each pair yields exactly one All_data.
				transform_avg(cal_data.get(key).get(i), cal_data.get(key).get(i).road_start,
						cal_data.get(key).get(i).road_end, cal_data.get(key).get(i).road_name);
			}
		}

		// 수집되었던 모든 데이터 (모두 1개의 링크가 있다고 보고 계산)에 대하여
		for (String key : all_data.keySet()) {

			for (int i = 0; i < all_data.get(key).size(); i++) {
				// Builds one Result_data per averaged road; its five scenario slots for each hour
				// come from separate transform_density calls.
				result = new Result_data();

				result.setRoad_name(all_data.get(key).get(i).road_name);
				result.setRoad_start(all_data.get(key).get(i).road_start);
				result.setRoad_end(all_data.get(key).get(i).road_end);
				result.road_cnt[0] = all_data.get(key).get(i).road_cnt;

				// 시간대별로 0~4 각 방법의 결과를 모은다
				for (int j = 0; j < 24; j++) {
					// Each call returns a fresh Result_data with only slot [0][j][flag] filled, so
					// only that slot is copied over; flags 0 to 4 mean the lane count unchanged,
					// one more, two more, one fewer and two fewer.
					Result_data none = transform_density(all_data.get(key).get(i), j, 0);
					Result_data add_stop = transform_density(all_data.get(key).get(i), j, 1);
					Result_data add_lane = transform_density(all_data.get(key).get(i), j, 2);
					Result_data cut_stop = transform_density(all_data.get(key).get(i), j, 3);
					Result_data cut_lane = transform_density(all_data.get(key).get(i), j, 4);
					result.road_flag[0][j][0] = none.road_flag[0][j][0];
					result.road_flag[0][j][1] = add_stop.road_flag[0][j][1];
					result.road_flag[0][j][2] = add_lane.road_flag[0][j][2];
					result.road_flag[0][j][3] = cut_stop.road_flag[0][j][3];
					result.road_flag[0][j][4] = cut_lane.road_flag[0][j][4];
				}

				// Results are grouped by start point so that scoring can find the reverse
				// direction under a road's end key.
				if (result_data.containsKey(result.road_start)) {
					/* 존재함 */
					result_data.get(result.road_start).add(result);
				} else {
					/* 존재하지 않음 */
					List<Result_data> inner = new ArrayList<>();
					inner.add(result);
					result_data.put(result.road_start, inner);
				}

			}
		}

		// 계산을 해야함.
		for (String key : result_data.keySet()) {

			for (int i = 0; i < result_data.get(key).size(); i++) {

				// This must run only after result_data is complete, because each road looks up its
				// reverse direction in the same map.
				scoring(result_data.get(key).get(i));

			}
		}

		ArrayList<Result_data> arr = new ArrayList<Result_data>();
		for (String key : result_data.keySet()) {
			for (Result_data r : result_data.get(key)) {
				arr.add(r);
			}

		}

		makeJSON(arr);

	}

	// 밀도, 속도, 복잡도 계산
	public void cal_All(Road_data cur_data, String start) {
		// Density for each hour is flow divided by speed, velocity is copied unchanged, and
		// complexity is then derived from that velocity.
		Cal_data cur_cal = new Cal_data();

		// 밀도
		for (int i = 0; i < 24; i++) {
			cur_cal.density[i] = cal_density(cur_data, i);
		}
		// 속도
		for (int i = 0; i < 24; i++) {
			cur_cal.velocity[i] = cur_data.speed[i];
		}
		// 차선
		cur_cal.road_cnt = cur_data.road_cnt;

		cur_cal.road_start = cur_data.road_start;
		cur_cal.road_name = cur_data.road_name;
		cur_cal.road_end = cur_data.road_end;
		cur_cal.um = 60;

		// 복잡도숫자
		for (int i = 0; i < 24; i++) {
			cur_cal.complexity[i] = cal_complexity(cur_cal.velocity[i]);

			if (cur_cal.complexity[i] < 0) {
				cur_cal.complexity[i] = 0;
			}
		}

		// The result is stored under the start key that the caller took from raw_data.
		if (cal_data.containsKey(start)) {
			/* 존재함 */
			cal_data.get(start).add(cur_cal);
		} else {
			/* 존재하지 않음 */
			List<Cal_data> inner = new ArrayList<>();
			inner.add(cur_cal);
			cal_data.put(start, inner);
		}
	}

	// 밀도 계산
	private double cal_density(Road_data cur_data, int idx) {
		// 0 이하의 속도는 정지 상태이므로 정지상태 밀도(K_JAM)를 씁니다.
		if (cur_data.speed[idx] <= 0) {
			// A speed of zero or less would divide flow by zero or give a negative density, so jam
			// density is returned instead.
			return K_JAM;
		}
		// For example, a flow of 1200 at speed 40 gives density 30.
		return cur_data.flow[idx] / cur_data.speed[idx];
	}

	// 속도 계산
	private double cal_Greenberg(double density, double k_jam, double um) {
		res = "GB";
		// For example, density 200 gives 65 × ln(2.5), about 59.6; callers pass only densities of
		// at least 100, so the logarithm never receives zero.
		return um * Math.log(k_jam / density);
	}

	// 속도 계산
	private double cal_Underwood(double uf, double km, double density) {
		// Speed decays exponentially from uf as density grows: density 50 gives 150 × e^(-50/270),
		// about 124.6.
		res = "UW";

		// Speed Equation - Underwood Model
		return uf * Math.pow(Math.E, (-1 * density) / km);
	}

	// 복잡도 계산

	private double cal_complexity(double velocity) {
		// Complexity rises by 2.5 for each unit of speed below 40 and is 0 above 40.
		if (velocity < 0) {
			// 0이하의 속도 처리를 위함
			int diff = (int) velocity * -1;

			// The (int) cast binds before the negation, so a speed of -3.5 becomes diff 3, and
			// integer division gives (43 × 5) / 2 = 107.
			return ((40 + diff) * (5)) / 2;

		} else if (velocity <= 40) {
			// For example, speed 30 gives (10 × 5) / 2 = 25.
			return ((40 - velocity) * (5)) / 2;

		} else {
			return 0;
		}

	}

	/**
	 * Averages, hour by hour, every Cal_data under start whose end matches, producing one All_data
	 * per start-end pair.
	 */
	private void transform_avg(Cal_data cur_cal, String start, String end, String name) {

		// 이미 평균을 낸 도로는 건너뜁니다.
		if (all_data.containsKey(start)) {
			// A pair that has already been averaged returns here, so repeated records are not
			// added twice.
			for (All_data a : all_data.get(start)) {
				if (a.road_end.equals(end)) {
					return;
				}
			}
		}

		// 앞에서 만들어 둔 arraylist
		// value를 시간대별로 평균을 내줍니다.

		int cnt[] = new int[24];
		Arrays.fill(cnt, 0);
		// 우선, all_data를 1개 생성해 둡니다.
		All_data tmpall = new All_data();
		tmpall.road_end = end;
		tmpall.road_start = start;
		tmpall.road_name = name;
		tmpall.road_cnt = cur_cal.road_cnt;
		tmpall.um = cur_cal.um;
		tmpall.km = (cur_cal.k_jam) / 2;

		// cur_cal itself is in this list with the same end, so each cnt[j] is at least 1 and the
		// averages below never divide by zero.
		for (int i = 0; i < cal_data.get(start).size(); i++) {
			if (cal_data.get(start).get(i).road_end.equals(end)) {

				for (int j = 0; j < 24; j++) {
					tmpall.density[j] += cal_data.get(start).get(i).density[j];
					tmpall.velocity[j] += cal_data.get(start).get(i).velocity[j];

					cnt[j]++;
				}
			}
		}

		for (int i = 0; i < 24; i++) {
			tmpall.density[i] = tmpall.density[i] / cnt[i];
			tmpall.velocity[i] = tmpall.velocity[i] / cnt[i];
		}

		for (int i = 0; i < 24; i++) {
			// This uses the same scale as cal_complexity but on the averaged speed and clamped at
			// 0; an average speed of 30 gives ((40 - 30) / 2) × 5 = 25.
			tmpall.complexity[i] = ((40 - tmpall.velocity[i]) / 2) * 5;
			if (tmpall.complexity[i] < 0) {
				tmpall.complexity[i] = 0;
			}
		}

		if (all_data.containsKey(start)) {
			/* 존재함 */
			all_data.get(start).add(tmpall);
		} else {
			/* 존재하지 않음 */
			List<All_data> inner = new ArrayList<>();
			inner.add(tmpall);
			all_data.put(start, inner);
		}

	}

	/**
	 * Pairs this road with each result that starts at this road's end and ends at its start, then
	 * for each hour picks the scenario with the highest combined speed over both directions; if
	 * there is no such reverse road, opt_table and eff_table keep their zero defaults.
	 */
	private void scoring(Result_data result) {

		// 반대 방향 도로가 없으면 평가하지 않는다
		if (!result_data.containsKey(result.road_end)) {
			return;
		}

		// If several reverse roads match, each one overwrites the tables, so the last match in the
		// list decides.
		for (int i = 0; i < result_data.get(result.road_end).size(); i++) {

			if (result_data.get(result.road_end).get(i).road_end.equals(result.road_start)) {
				double score[] = new double[5];
				double max_score;
				int max_idx;

				for (int j = 0; j < 24; j++) {
					score = new double[5];
					max_score = 0;
					max_idx = 0;
					// 기본
					score[0] = result.road_flag[0][j][0].velocity + result_data.get(result.road_end).get(i).road_flag[0][j][0].velocity;
					// Scenario 0 starts as the best, and a later scenario replaces it only when
					// strictly higher, so ties keep the lower index.
					max_score = score[0];

					// 정류장 증설
					score[1] = result.road_flag[0][j][1].velocity + result_data.get(result.road_end).get(i).road_flag[0][j][3].velocity;

					// Adding one lane here is paired with removing one on the reverse road (its
					// flag 3), and likewise 2 with 4, 3 with 1 and 4 with 2, so every option keeps
					// the pair's total lane count.
					if (max_score < score[1]) {
						max_score = score[1];
						max_idx = 1;
					}

					// 차선 증설
					score[2] = result.road_flag[0][j][2].velocity + result_data.get(result.road_end).get(i).road_flag[0][j][4].velocity;

					if (max_score < score[2]) {
						max_score = score[2];
						max_idx = 2;
					}

					// 정류장 감축
					score[3] = result.road_flag[0][j][3].velocity + result_data.get(result.road_end).get(i).road_flag[0][j][1].velocity;

					// A removal that would leave fewer than one lane carries a velocity of
					// negative infinity, so its sum is negative infinity and never beats score[0].
					if (max_score < score[3]) {
						max_score = score[3];
						max_idx = 3;
					}

					// 차선 감축
					score[4] = result.road_flag[0][j][4].velocity + result_data.get(result.road_end).get(i).road_flag[0][j][2].velocity;

					// After this check, max_idx is the scenario stored in opt_table, and eff_table
					// gets the percent gain over scenario 0: totals of 100 and 120 give (120 / 100
					// - 1) × 100 = 20.
					if (max_score < score[4]) {
						max_score = score[4];
						max_idx = 4;
					}

					// 이 숫자가 그 방법의 숫자

					result.opt_table[j] = max_idx;

					// 기본 대비 개선 퍼센트
					result.eff_table[j] = ((max_score / score[0]) - 1) * 100;

				}
			}
		}

	}

	/**
	 * Builds a Result_data that holds one scenario for one hour: the averaged density is rescaled
	 * to the new lane count, and speed is re-estimated from it by Greenberg or Underwood,
	 * overwriting the averaged velocity written first.
	 */
	private Result_data transform_density(All_data cur_all, int idx, int flag) {
		if (flag == 0) {
			// 평균 복잡도 및 속도는 그대로
			Result_data tmp = new Result_data();
			tmp.road_name = cur_all.road_name;
			tmp.road_start = cur_all.road_start;
			tmp.road_end = cur_all.road_end;
			tmp.road_cnt[0] = cur_all.road_cnt;

			// 이 데이터들을 초기화하자

			cur_all.k_jam = K_JAM;
			// Each branch writes the model constants into cur_all, replacing whatever k_jam, km,
			// um and uf it held, and the models read them back immediately.
			cur_all.km = KM;
			cur_all.um = UM;
			cur_all.uf = UF;
			// With no lane change, density is the averaged value unchanged.
			tmp.road_flag[0][idx][flag].density = cur_all.density[idx];
			tmp.road_flag[0][idx][flag].velocity = cur_all.velocity[idx];
			// 밀도가 100 이하일 때에는 u-wood 아용
			if (tmp.road_flag[0][idx][flag].density >= densFlag) {

				// At density 100 or more Greenberg applies; below it Underwood applies.
				tmp.road_flag[0][idx][flag].velocity = cal_Greenberg(tmp.road_flag[0][idx][flag].density, cur_all.k_jam,
						cur_all.um);
			} else {
				tmp.road_flag[0][idx][flag].velocity = cal_Underwood(cur_all.uf, cur_all.km,
						tmp.road_flag[0][idx][flag].density);
			}

			// Complexity Equation

			tmp.road_flag[0][idx][flag].complexity = cal_complexity(tmp.road_flag[0][idx][flag].velocity);

			return tmp;

		} else if (flag == 1) {
			// 정류장 증설
			Result_data tmp = new Result_data();
			tmp.road_name = cur_all.road_name;
			tmp.road_start = cur_all.road_start;
			tmp.road_end = cur_all.road_end;

			int before = cur_all.road_cnt;
			int after = cur_all.road_cnt + 1;

			// 이 데이터들을 초기화하자
			cur_all.k_jam = K_JAM;
			cur_all.km = KM;
			cur_all.um = UM;
			cur_all.uf = UF;

			// The same vehicles are spread over more lanes, so density becomes density / after ×
			// before: 150 on 2 lanes becomes 150 / 3 × 2 = 100, which still uses Greenberg.
			tmp.road_flag[0][idx][flag].density = cur_all.density[idx] / after * before;
			tmp.road_flag[0][idx][flag].velocity = cur_all.velocity[idx];

			// 밀도가 100 이하일 때에는 u-wood 아용
			if (tmp.road_flag[0][idx][flag].density >= densFlag) {

				tmp.road_flag[0][idx][flag].velocity = cal_Greenberg(tmp.road_flag[0][idx][flag].density, cur_all.k_jam,
						cur_all.um);
			} else {
				tmp.road_flag[0][idx][flag].velocity = cal_Underwood(cur_all.uf, cur_all.km,
						tmp.road_flag[0][idx][flag].density);
			}

			// Complexity Equation

			tmp.road_flag[0][idx][flag].complexity = cal_complexity(tmp.road_flag[0][idx][flag].velocity);

			tmp.road_cnt[0] = after;
			return tmp;

		} else if (flag == 2) {
			// 차선 증설
			Result_data tmp = new Result_data();
			tmp.road_name = cur_all.road_name;
			tmp.road_start = cur_all.road_start;
			tmp.road_end = cur_all.road_end;

			int before = cur_all.road_cnt;
			int after = cur_all.road_cnt + 2;

			// 이 데이터들을 초기화하자
			cur_all.k_jam = K_JAM;
			cur_all.km = KM;
			cur_all.um = UM;
			cur_all.uf = UF;

			// With two more lanes, 150 on 2 lanes becomes 150 / 4 × 2 = 75, so Underwood applies.
			tmp.road_flag[0][idx][flag].density = cur_all.density[idx] / after * before;
			tmp.road_flag[0][idx][flag].velocity = cur_all.velocity[idx];

			// 밀도가 100 이하일 때에는 u-wood 아용
			if (tmp.road_flag[0][idx][flag].density >= densFlag) {

				tmp.road_flag[0][idx][flag].velocity = cal_Greenberg(tmp.road_flag[0][idx][flag].density, cur_all.k_jam,
						cur_all.um);
			} else {
				tmp.road_flag[0][idx][flag].velocity = cal_Underwood(cur_all.uf, cur_all.km,
						tmp.road_flag[0][idx][flag].density);
			}

			// Complexity Equation

			tmp.road_flag[0][idx][flag].complexity = cal_complexity(tmp.road_flag[0][idx][flag].velocity);

			tmp.road_cnt[0] = after;

			return tmp;

		} else if (flag == 3) {
			// 정류장 감축
			Result_data tmp = new Result_data();
			tmp.road_name = cur_all.road_name;
			tmp.road_start = cur_all.road_start;
			tmp.road_end = cur_all.road_end;

			int before = cur_all.road_cnt;
			int after = cur_all.road_cnt - 1;

			// 이 데이터들을 초기화하자
			cur_all.k_jam = K_JAM;
			cur_all.km = KM;
			cur_all.um = UM;
			cur_all.uf = UF;

			// 남는 차선이 없으면 쓸 수 없는 방법이므로 점수에서 고르지 않게 합니다.
			if (after < 1) {
				// On a 1-lane road after is 0, and the density rescale would divide by zero, so
				// the sentinel is returned before it.
				tmp.road_flag[0][idx][flag].velocity = Double.NEGATIVE_INFINITY;
				return tmp;
			}

			// One fewer lane raises density: 60 on 3 lanes becomes 60 / 2 × 3 = 90.
			tmp.road_flag[0][idx][flag].density = cur_all.density[idx] / after * before;
			tmp.road_flag[0][idx][flag].velocity = cur_all.velocity[idx];

			// 밀도가 100 이하일 때에는 u-wood 아용
			if (tmp.road_flag[0][idx][flag].density >= densFlag) {

				tmp.road_flag[0][idx][flag].velocity = cal_Greenberg(tmp.road_flag[0][idx][flag].density, cur_all.k_jam,
						cur_all.um);
			} else {
				tmp.road_flag[0][idx][flag].velocity = cal_Underwood(cur_all.uf, cur_all.km,
						tmp.road_flag[0][idx][flag].density);
			}

			// Complexity Equation

			tmp.road_flag[0][idx][flag].complexity = cal_complexity(tmp.road_flag[0][idx][flag].velocity);

			tmp.road_cnt[0] = after;

			return tmp;

		} else {
			// 차선 감축
			Result_data tmp = new Result_data();
			tmp.road_name = cur_all.road_name;
			tmp.road_start = cur_all.road_start;
			tmp.road_end = cur_all.road_end;

			int before = cur_all.road_cnt;
			int after = cur_all.road_cnt - 2;

			// 이 데이터들을 초기화하자
			cur_all.k_jam = K_JAM;
			cur_all.km = KM;
			cur_all.um = UM;
			cur_all.uf = UF;

			// 남는 차선이 없으면 쓸 수 없는 방법이므로 점수에서 고르지 않게 합니다.
			if (after < 1) {
				// Roads with 1 or 2 lanes end here.
				tmp.road_flag[0][idx][flag].velocity = Double.NEGATIVE_INFINITY;
				return tmp;
			}

			// With two fewer lanes, 60 on 4 lanes becomes 60 / 2 × 4 = 120, which switches to
			// Greenberg.
			tmp.road_flag[0][idx][flag].density = cur_all.density[idx] / after * before;
			tmp.road_flag[0][idx][flag].velocity = cur_all.velocity[idx];

			// 밀도가 100 이하일 때에는 u-wood 아용
			if (tmp.road_flag[0][idx][flag].density >= densFlag) {

				tmp.road_flag[0][idx][flag].velocity = cal_Greenberg(tmp.road_flag[0][idx][flag].density, cur_all.k_jam,
						cur_all.um);
			} else {
				tmp.road_flag[0][idx][flag].velocity = cal_Underwood(cur_all.uf, cur_all.km,
						tmp.road_flag[0][idx][flag].density);
			}

			// Complexity Equation

			tmp.road_flag[0][idx][flag].complexity = cal_complexity(tmp.road_flag[0][idx][flag].velocity);

			tmp.road_cnt[0] = after;

			return tmp;
		}
	}

	/**
	 * Each line must split into exactly 54 fields: date, name, start, end, length, lane count,
	 * then 24 hourly speeds and 24 hourly flows. Any malformed line or parse error prints the
	 * failure JSON and returns false, leaving the rows read so far in raw_data.
	 */
	public boolean loadCSV(String path) {
		String str;
		BufferedReader br = null;
		try {
			// Files.newBufferedReader decodes the file as UTF-8.
			br = Files.newBufferedReader(Paths.get(path));

			Charset.forName("UTF-8");
			while ((str = br.readLine()) != null) {
				str = str.trim();
				// split drops trailing empty strings, so a line that ends in empty values fails
				// the 54-field check.
				String tmp[] = str.split(",");
				if (tmp.length != 54) {

					System.out.println("{\n" + "    \"state\": \"" + "fail" + "\"\n" + "}");

					return false;
				}

				Road_data data = new Road_data();

				data.setDate(tmp[0]);
				data.setRoad_name(tmp[1]);

				data.setRoad_start(tmp[2]);
				data.setRoad_end(tmp[3]);
				data.setLength(Double.parseDouble(tmp[4]));
				data.setRoad_cnt(Integer.parseInt(tmp[5]));

				double speed[] = new double[24];
				for (int i = 0; i < 24; i++) {
					// Hour i's speed is at field 6 + i, covering fields 6 to 29.
					speed[i] = Double.parseDouble(tmp[i + 6]);
				}
				data.setSpeed(speed);

				long flow[] = new long[24];
				for (int i = 0; i < 24; i++) {
					// Flows are in fields 30 to 53; a decimal flow value throws
					// NumberFormatException and fails the load.
					flow[i] = Long.parseLong(tmp[i + 30]);
				}
				data.setFlow(flow);

				// 추가
				if (raw_data.containsKey(data.road_start)) {
					/* 존재함 */

					raw_data.get(data.road_start).add(data);
				} else {
					/* 존재하지 않음 */
					List<Road_data> inner = new ArrayList<>();
					inner.add(data);
					raw_data.put(data.road_start, inner);
				}

			}
		} catch (NumberFormatException e) {
			System.out.println("{\n" + "    \"state\": \"" + "fail" + "\"\n" + "}");
			return false;

		} catch (FileNotFoundException e) {

			System.out.println("{\n" + "    \"state\": \"" + "fail" + "\"\n" + "}");
			return false;

		} catch (IOException e) {
			System.out.println("{\n" + "    \"state\": \"" + "fail" + "\"\n" + "}");
			return false;
		} finally {
			// A failure while closing also prints the failure JSON, and because it returns from
			// finally, it overrides the true that the method would otherwise return.
			if (br != null) {
				try {
					br.close();

				} catch (IOException e) {
					System.out.println("{\n" + "    \"state\": \"" + "fail" + "\"\n" + "}");
					return false;
				}
			}
		}

		return true;
	}

	/**
	 * Prints one JSON object: state "success" and a data array with one entry per road, carrying
	 * its names, both lane counts, the 24-hour opt_table and eff_table, and road_flag.
	 */
	void makeJSON(ArrayList<Result_data> arr) {

		JSONObject json = new JSONObject();

		json.put("state", "success");

		JSONArray datas = new JSONArray();

		for (Result_data data : arr) {

			JSONObject obj = new JSONObject();

			obj.put("road_name", data.getRoad_name());
			obj.put("road_start", data.getRoad_start());
			obj.put("road_end", data.getRoad_end());

			JSONArray road_cnt = new JSONArray();

			road_cnt.add(data.road_cnt[0]);
			road_cnt.add(data.road_cnt[1]);

			obj.put("road_cnt", road_cnt);

			JSONArray opt_table = new JSONArray();

			for (int i = 0; i < 24; i++) {
				opt_table.add(data.getOpt_table()[i]);

			}

			obj.put("opt_table", opt_table);

			JSONArray eff_table = new JSONArray();

			for (int i = 0; i < 24; i++) {
				eff_table.add(data.getEff_table()[i]);

			}

			obj.put("eff_table", eff_table);

			JSONArray data_set = new JSONArray();

			// road_flag is written as 2 × 24 × 3 nested arrays, so each hour includes scenarios 0
			// to 2, while scoring compares all five.
			for (int i = 0; i < 2; i++) {

				JSONArray st_tmp = new JSONArray();

				for (int j = 0; j < 24; j++) {

					JSONArray tmp = new JSONArray();

					for (int k = 0; k < 3; k++) {
						JSONObject setting = new JSONObject();
						setting.put("velocity", data.getRoad_flag()[i][j][k].getVelocity()); // 속도

						setting.put("complexity", data.getRoad_flag()[i][j][k].getComplexity()); // 복잡도
						setting.put("density", data.getRoad_flag()[i][j][k].getDensity()); // 밀도
						setting.put("flow", data.getRoad_flag()[i][j][k].getFlow()); // 교통량
						tmp.add(setting);
					}

					st_tmp.add(tmp);
				}

				data_set.add(st_tmp);
			}

			obj.put("road_flag", data_set);

			datas.add(obj);
		}

		json.put("data", datas);

		// json-simple's JSONObject is a HashMap, so the order of keys in the printed object is not
		// fixed.
		System.out.println(json.toJSONString());

	}

}
