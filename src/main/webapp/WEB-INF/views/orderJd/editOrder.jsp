<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<c:set var="mvc" value="${pageContext.request.contextPath}/mvc"/>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>修改结算单</title></head>
<body>
<h1>修改结算单金额/备注</h1>
<p>订单编号: <c:out value="${id}"/></p>
<p>备注: ${remark}</p>
<form method="post" action="${mvc}/page/updateOrder.do">
	<input type="hidden" name="id" value="<c:out value='${id}'/>">
	服务费用 <input name="serviceAmount"><br>
	备注 <textarea name="remark"></textarea><br>
	<button type="submit">保存</button>
</form>
</body>
</html>
