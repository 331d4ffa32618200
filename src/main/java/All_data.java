/**
 * Per-link hourly averages; arrays are indexed by hour 0-23.
 */
class All_data {
	double density[] = new double[24];
	double velocity[] = new double[24];
	double complexity[] = new double[24];
	String road_name;
	String road_start;
	String road_end;
	int road_cnt;
	double um; // 자유속도
	double km; // 교통량이 증가하더라도 속도가 일정한 값인 밀도
	double k_jam; // 정지상태에서의 밀도, 극대값

	double uf;
}
