<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<c:set var="mvc" value="${pageContext.request.contextPath}/mvc"/>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>接单量设置</title></head>
<body>
<h1>接单量设置</h1>
<form method="post" action="${mvc}/page/orderAmountSave.do">
	<p>每日接单量 (amount): <input type="text" name="amount"/></p>
	<p>营业开始时间 (time1): <input type="text" name="time1" placeholder="09:00"/></p>
	<p>营业结束时间 (time2): <input type="text" name="time2" placeholder="18:00"/></p>
	<button type="submit">保存</button>
</form>
<p><a href="${mvc}/page/toIndex.do">返回首页</a></p>
</body>
</html>
