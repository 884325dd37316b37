package hdp.http;

interface Hdiy {
	String GetNamebuNum(int num);
	int InsertDiyList(String name, String url);
	void ChangeNum(int num);
}
