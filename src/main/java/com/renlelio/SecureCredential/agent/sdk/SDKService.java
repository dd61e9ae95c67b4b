/*
 * Wraps a core object that issues ID tokens and encrypts strings. The constructor wires up the
 * core, a device-info collector and a session-id source. InitSDK initializes the core and checks a
 * PIN derived from device information, and only after that succeeds do GetToken and Encrypt work.
 * The core, the init flag and the last error are static, so all instances and the static Encrypt
 * share them; constructing a new SDKService replaces the core and resets the flag until InitSDK
 * succeeds again.
 */
package com.renlelio.SecureCredential.agent.sdk;

import android.content.Context;

import com.renlelio.SecureCredential.CoreComponent.Base64;
import com.renlelio.SecureCredential.CoreComponent.SoftMethods;
import com.renlelio.SecureCredential.agent.prefs.SecureCredentialCore;
import com.renlelio.SecureCredential.agent.prefs.SessionIdProvider;
import com.renlelio.SecureCredential.agent.bean.SDKErrorCode;
import com.renlelio.SecureCredential.agent.util.AgentLogger;
import com.renlelio.SecureCredential.agent.util.SystemInfoCollector;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 开放SDK提供的所有方法
 *          
 * 类名称：SDKService
 */
public class SDKService {
	private Context mContext = null;
	private static SecureCredentialCore base;
	private static int last_error = 0;				//记录SDK最后一次运行产生的异常
	private static String SDKService_Tag = "SDKService.java";
	private static boolean mIsInit;					//记录SDK是否成功执行过InitSDK函数。
	private boolean testAppFlag = false;
	private SessionIdProvider SID = null;
	private SystemInfoCollector mSysInfo = null;
	private String pin = "";
	
	/**
	 * Created by the first constructor call and reused by later ones.
	 */
	public static SoftMethods mSoftMethods = null;	//加密服务接口
	
	public SDKService(Context ctx){
		mContext = ctx;
		
		base = new SecureCredentialCore(mContext);
		mIsInit = false; //默认为init不成功
		if(mSoftMethods == null){
			mSoftMethods = new SoftMethods();		//加密服务类实例
		}
		mSysInfo = new SystemInfoCollector(mContext);
		SID = SessionIdProvider.getInstance(mContext.getApplicationContext());
	}
	
	/**
	 * @param testModel 当前是否是在调用测试模拟的SDK  
	 */
	public int InitSDK(String AppID, String SIG, int type, boolean testModel){
		testAppFlag = testModel;
		int result = 0;
		
		String sdk_sign = "SDK Version:V1.2.0-2013-10-21";
		AgentLogger.log(SDKService_Tag, sdk_sign, "E");
		
		if(mContext == null)
		{
			String msg = String.format("SDKService InitSDK method Context is null");
			AgentLogger.log(SDKService_Tag, msg, "E");
			result = SDKErrorCode.SECSDK_PARAM_ERR;
			return result;
		}
		
		result = base.init(AppID, SIG, type, testModel, 2);
		if(result == SDKErrorCode.SECSDK_SUCCESS || result == SDKErrorCode.SECSDK_APP_CERTISSUER_UNRECOGNIZED_ERR)  //测试证书提示也视为初始化成功
		{
			AgentLogger.log(SDKService_Tag, "init result code:", "E");
			String sn_deviceInfo = mSysInfo.getDeviceInfo();  //设备信息
			sn_deviceInfo =  "1234567" + sn_deviceInfo;
			// The PIN is the Base64 text of the SM3 hash of a fixed prefix plus the device info,
			// so one device gives the same PIN on each init; GetToken later sends this stored PIN.
			pin = Base64.encodeToString(mSoftMethods.SM3Hash(sn_deviceInfo.getBytes()), 0);
				
			//用设备信息生成的PIN码进行校验，失败则视为未初始化
			String retPin = base.verifyPin(pin);
			if(retPin == null || retPin.equals("") ){
				// A null or empty reply leaves mIsInit as it was, so after a fresh construction
				// GetToken and Encrypt keep refusing.
				result = SDKErrorCode.SECSDK_NO_INIT_ERR;
				return result;
			}
			//预先调用MD5与SHA-1摘要，出错时最多重试10次
			for(int i = 0; i < 10; i++){
				// The loop stops at the first round in which both digests succeed; if all ten
				// rounds throw, initialization still completes.
				try{
					MessageDigest md5 = MessageDigest.getInstance("MD5");
					md5.digest("123".getBytes());
					MessageDigest sha = MessageDigest.getInstance("SHA-1");
					sha.update("fdfsd".getBytes());
					sha.digest();
					break;
				}catch(NoSuchAlgorithmException e){
					AgentLogger.log(SDKService_Tag, "MD5&SHA-1 error:" + e.getMessage(), "D");
				}
			}
			//InitSDK方法执行成功
			mIsInit = true;
			//测试证书提示
			if(result == SDKErrorCode.SECSDK_APP_CERTISSUER_UNRECOGNIZED_ERR){
				// A test-certificate result is returned to the caller even though init counts as
				// done.
				return SDKErrorCode.SECSDK_APP_CERTISSUER_UNRECOGNIZED_ERR;
			}else
				return SDKErrorCode.SECSDK_SUCCESS;
		} 

		// Any other core result is returned unchanged and mIsInit is not touched.
		return result;
	}
	
	/**
	 * 退出SDK和清理产生的敏感信息
	 * */
	public int CloseSDK()
	{
		// Returns the core's code as is; mIsInit is left unchanged.
		int result = base.close();
		return result;
	}

	/**
	 * 获取一段加密的身份令牌
	 * userIdentifier		:用户身份标识
	 * deviceID					：设备编号
	 * riskInfo					：风险信息
	 * credentialPolicy	：身份凭据的选择策略
	 * locationInfo			：位置信息
	 * */
	public String GetToken(String userIdentifier,
									String deviceID,
									String riskInfo,
									String credentialPolicy,
									String locationInfo)
	{
		String result = null;
		// Returns null with last_error set to SECSDK_NO_INIT_ERR until InitSDK has succeeded.
		if(!mIsInit){
			AgentLogger.log(SDKService_Tag, "GetToken return null as init result:" + mIsInit, "E");
			last_error = SDKErrorCode.SECSDK_NO_INIT_ERR;
			return result;
		}
		
		// The transaction id is the Base64 SM3 hash of the user id joined with this device's
		// session id; text longer than 32 characters is cut to its first 31.
		String str = userIdentifier + SID.getSessionId(deviceID); 
		String transID =Base64.encodeToString(mSoftMethods.SM3Hash(str.getBytes()), 0);
		if (transID.length() > 32){
			transID = transID.substring(0, 31);
		}
		
		result = base.requestIdToken(pin, userIdentifier, deviceID, riskInfo, credentialPolicy, locationInfo, transID);
		SimpleDateFormat df = new SimpleDateFormat("yyyyMMddHHmmss");//设置日期格式
		String time_now = df.format(new Date());// new Date()为获取当前系统时间
		// A null or empty core token returns null and leaves last_error as it was, so GetLastError
		// reports the core's code only if last_error is 0.
		if(result == null || result.equals("")){
			return null;
		}
		 // Wraps the core token in an XML IdToken request with the transaction id, a 14-digit
		 // yyyyMMddHHmmss local timestamp and the test flag from InitSDK.
		 String retTemplate = "<?xml version=\"1.0\" encoding=\"UTF-8\" ?>" + 
				"<Request>" + 
				"<Head>" + 
					"<ActionCode>0</ActionCode>" + 
					"<TransactionID>"+transID+"</TransactionID>" + 
					"<Version>1.0</Version>" + 
					"<ProcessTime>"+time_now+"</ProcessTime>" + 
					"<MessageName>IdToken</MessageName>" + 
					"<testAppFlag>"+testAppFlag+"</testAppFlag>" +
				"</Head>" + 
				"<Body>" + 
				"<IdToken>"+result+"</IdToken>" + 
				"</Body>" + 
				"</Request>";
		 result = retTemplate;	
		last_error = 0;  //成功时清空错误
		AgentLogger.log(SDKService_Tag, "Token length: " + result.length(), "D");
		return result;
	}
	
	/*
	 * 对String类型进行加密 (string字串加密)
	 */
	
	public static String Encrypt(String src){
		// Being static, this uses the shared flag and core set by the most recent constructor or
		// InitSDK call.
		if(!mIsInit){
			last_error = SDKErrorCode.SECSDK_NO_INIT_ERR;
			AgentLogger.log(SDKService_Tag, "Encrypt return null as init result:" + mIsInit, "E");
			return null;
		}
		
		last_error = 0; //清空错误
		return base.encrypt(src);

	}
	
	/*
	 * 错误返回
	 * */
	public int GetLastError(){
		// A nonzero local error takes precedence: after GetToken runs before init, this returns
		// SECSDK_NO_INIT_ERR whatever the core reports.
		if(last_error != 0)
		{
 			return last_error;
		}
		else
		{
			//若本地错误=0则返回SDK内部调用错误
			return base.getErrorCode();
		}
	}
}
